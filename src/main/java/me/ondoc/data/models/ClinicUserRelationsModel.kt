/*
 * Realm-stored flags on a clinic user's relation, keyed by a Long id that is -1 by default, with
 * every flag starting false.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class ClinicUserRelationsModel : RealmObject(), v_2, f_2 {

    override var id: Long = -1
    var isContactsShared: Boolean = false
    var isMy: Boolean = false
    var isFavorite: Boolean = false
    var isChatBlockedByPatient: Boolean = false

    /**
     * The companion gives out this model's Java class through the clazz member it overrides.
     */
    companion object : p0_2<ClinicUserRelationsModel> {
        override val clazz = ClinicUserRelationsModel::class.java
    }

}
