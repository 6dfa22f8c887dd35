/*
 * Realm-persisted survey record linking a clinic and a doctor, with a title and closing message;
 * its companion hands out the Class object.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject

open class MedicalSurveyModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    var clinic: ClinicModel? = null
    var doctor: DoctorModel? = null
    var endMessage: String? = null
    /**
     * Stays -1 until an id is assigned.
     */
    override var id: Long = -1L
    var title: String? = null

    companion object : PrimaryKeyRealmObjectCompanion<MedicalSurveyModel> {
        override val clazz: Class<MedicalSurveyModel> = MedicalSurveyModel::class.java
    }
}
