/*
 * Realm-stored settings keyed by a Long id (-1 by default) that hold one nullable medical card
 * access type string.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class ClinicUserAccessSettings : RealmObject(), v_2, f_2 {

    override var id: Long = -1
    var medicalCardAccessType: String? = null

    companion object : p0_2<ClinicUserAccessSettings> {
        override val clazz = ClinicUserAccessSettings::class.java
    }

}
