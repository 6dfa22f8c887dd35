package io.realm

import app.logging.Logger

abstract class ValidatedRealmChangeListener<Model : Any> : ModelChangeListener<Model> {

    override fun onChange(model: Model) {
        // && binds tighter than ||; an invalid RealmObject or RealmResults is logged and skipped,
        // and any other type throws instead of calling onModelChange.
        if (model is RealmObject && model.isValid || model is RealmResults<*> && model.o()) {
            onModelChange(model)
        } else if (model is RealmObject || model is RealmResults<*>) {
            Logger.e("SafeRealmChangeListener", "${model.javaClass.name} can't be updated cause it's invalid Realm object")
        } else {
            throw IllegalArgumentException("Model must be RealmModel or RealmResults")
        }
    }

    abstract fun onModelChange(model: Model)
}
