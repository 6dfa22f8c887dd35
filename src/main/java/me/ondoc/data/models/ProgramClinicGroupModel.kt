/*
 * Realm record linking a program, by its id, to a clinic group and the doctor specializations
 * offered there. The cache transform makes an empty specialization list and a missing one get
 * stored the same way. The companion finds records by programId, either returning them as live
 * results or deleting all of them at once.
 */
package me.ondoc.data.models

import io.realm.CacheableRealmObject
import io.realm.IdentifiedRealmModel
import io.realm.PrimaryKeyRealmObjectCompanion
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults

open class ProgramClinicGroupModel : RealmObject(), IdentifiedRealmModel, CacheableRealmObject {

    override var id: Long = -1

    open var programId: Long = -1

    open var clinicGroup: ClinicGroupModel? = null

    open var doctorSpecializations: RealmList<SpecializationModel>? = null

    // An empty specialization list is stored as null
    override val cacheTransform: () -> Unit = {
        if (doctorSpecializations.isNullOrEmpty()) {
            doctorSpecializations = null
        }
    }

    companion object : PrimaryKeyRealmObjectCompanion<ProgramClinicGroupModel> {

        override val clazz: Class<ProgramClinicGroupModel> = ProgramClinicGroupModel::class.java

        /**
         * Deleting needs the caller to hold an open write transaction on realm.
         */
        fun clearByProgramId(realm: Realm, programId: Long) {
            realm.where(clazz)
                .equalTo("programId", programId)
                .findAll()
                .deleteAllFromRealm()
        }

        fun getAllByProgramId(
            realm: Realm,
            programId: Long
        ): RealmResults<ProgramClinicGroupModel> {
            return realm.where(clazz)
                .equalTo("programId", programId)
                .findAll()
        }
    }
}
