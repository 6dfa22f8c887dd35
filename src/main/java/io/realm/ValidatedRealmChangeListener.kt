package io.realm

import app.logging.Logger

abstract class ValidatedRealmChangeListener<Model : Any> : ModelChangeListener<Model> {

    override fun onChange(model: Model) {
        // && binds tighter than ||; any other type, or an invalid RealmObject, throws instead of
        // calling onModelChange.
        if (model is RealmObject && model.isValid || model is RealmResults<*> && model.o()) {
            onModelChange(model)
        } else {
            Logger.e("SafeRealmChangeListener", "${model.javaClass.name} can't be updated cause it's invalid Realm object")
            throw IllegalArgumentException("Model must be RealmModel or RealmResults")
        }
    }

    abstract fun onModelChange(model: Model)
}
