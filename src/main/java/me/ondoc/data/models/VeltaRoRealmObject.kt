/*
 * Combines VeltaRoModel and f_2; every override only forwards to an inherited default, taking the
 * logging settings explicitly from VeltaRoModel.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.f_2

interface VeltaRoRealmObject : VeltaRoModel, f_2 {
    override fun cache(realm: Realm): f_2 {
        return super.cache(realm)
    }

    override val cacheTransform: (() -> Unit)?
        get() = super.cacheTransform

    override val logEnabled: Boolean
        get() = super<VeltaRoModel>.logEnabled

    override val loggerTag: String
        get() = super<VeltaRoModel>.loggerTag

    override fun cache(): f_2 {
        return super.cache()
    }

}
