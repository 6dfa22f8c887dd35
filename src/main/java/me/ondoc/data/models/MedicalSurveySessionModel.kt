/*
 * Realm-persisted survey session linking its survey, with a status kept only in memory and a
 * companion handing out the Class object.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class MedicalSurveySessionModel : RealmObject(),
    IdentifiedRealmModel,
    CacheableRealmObject {

    override var id: Long = -1L

    // Not persisted by Realm
    @Ignore
    var status: MedicalSurveyStatus? = null

    var survey: MedicalSurveyModel? = null

    companion object : PrimaryKeyRealmObjectCompanion<MedicalSurveySessionModel> {
        override val clazz: Class<MedicalSurveySessionModel> = MedicalSurveySessionModel::class.java
    }
}
