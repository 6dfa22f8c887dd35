/*
 * Realm-stored record of one scheduled medication time, holding a dose amount with hours and
 * minutes fields and keyed by a numeric id.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject

open class MedicationTimeModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    /**
     * Defaults to -1 until a real id is assigned.
     */
    override var id: Long = -1L

    var dose: Float = 0f

    var hours: Int = 0

    var minutes: Int = 0

    companion object : PrimaryKeyRealmObjectCompanion<MedicationTimeModel> {
        override val clazz: Class<MedicationTimeModel> = MedicationTimeModel::class.java
    }
}
