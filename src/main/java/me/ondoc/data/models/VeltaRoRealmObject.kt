package me.ondoc.data.models

import io.realm.Realm
import io.realm.f_2

interface VeltaRoRealmObject : VeltaRoModel, f_2 {
    override fun cache(realm: Realm): f_2 {
        return super.cache(realm)
    }

    override val cacheTransform: (() -> Unit)?
        get() = super.cacheTransform

    override fun getId(): Long

    override fun setId(id: Long)

    override fun getLogEnabled(): Boolean {
        // Both supertypes supply a default here, so the model's version is named explicitly.
        return super<VeltaRoModel>.getLogEnabled()
    }

    override fun getLoggerTag(): String {
        return super<VeltaRoModel>.getLoggerTag()
    }

    override fun cache(): f_2 {
        return super.cache()
    }

}
