/*
 * Realm-stored entry for one medication intake, keyed by id. It holds a dose plus a reception time
 * and status kept as raw strings.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject

open class MedicationTodayTimeModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    override var id: Long = -1L

    var dose: Float = 0f
    /**
     * Kept as unparsed text and null when unset.
     */
    var receptionAt: String? = null
    /**
     * A plain string with no check against a fixed set of values.
     */
    var status: String? = null

    // Lookups through this companion operate on MedicationTodayTimeModel.
    companion object : PrimaryKeyRealmObjectCompanion<MedicationTodayTimeModel> {
        override val clazz: Class<MedicationTodayTimeModel> = MedicationTodayTimeModel::class.java
    }
}
