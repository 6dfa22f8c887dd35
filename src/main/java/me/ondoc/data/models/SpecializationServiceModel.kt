/*
 * Realm record for a service offered under a direction and a specialization, with an optional
 * opinion price and currency, and flags for whether chat, video and visit are available.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class SpecializationServiceModel : RealmObject(), v_2, f_2 {
    override var id: Long = -1L
    open var name: String? = null
    open var direction: DirectionModel? = null
    open var specialization: SpecializationModel? = null
    open var opinionPrice: Long? = null
    open var currency: String? = null
    open var chat: Boolean = false
    open var video: Boolean = false
    open var visit: Boolean = false

    companion object : p0_2<SpecializationServiceModel> {
        override val clazz: Class<SpecializationServiceModel> = SpecializationServiceModel::class.java
    }
}
