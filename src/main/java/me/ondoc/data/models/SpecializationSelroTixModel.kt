/*
 * Realm record linking a program and a doctor to a specialization and the consultation types
 * offered for it. Its id is derived by cacheTransform rather than supplied: for example, program
 * 2, a specialization with id 5 (whose hash is its id) and no types give 2*31 + 5*31 + 0 + 31 =
 * 248. The companion queries records by program, or by program and doctor, and clear removes every
 * record of this type.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class SpecializationSelroTixModel : RealmObject(), v_2, f_2 {
    override var id: Long = -1L
    open var programId: Long = -1L
    open var doctorId: Long = -1L
    open var specialization: SpecializationModel? = null
    open var consultationTypes: RealmList<String>? = null

    // Derives the id from the program, the specialization and the consultation types.
    override val cacheTransform: () -> Unit = {
        id = programId * 31L +
                (specialization?.hashCode() ?: 0) * 31L +
                (consultationTypes?.hashCode() ?: 0) * 31L +
                31L
    }

    companion object : p0_2<SpecializationSelroTixModel> {
        override val clazz: Class<SpecializationSelroTixModel> = SpecializationSelroTixModel::class.java

        /**
         * deleteAllFromRealm must run inside a Realm write transaction, so callers open one first.
         */
        fun clear(realm: Realm) {
            realm.where(clazz).findAll().deleteAllFromRealm()
        }

        fun getByProgramId(realm: Realm, programId: Long): List<SpecializationSelroTixModel> {
            return realm.where(clazz).equalTo("programId", programId).findAll()
        }

        fun getByProgramIdAndDoctorId(realm: Realm, programId: Long, doctorId: Long): List<SpecializationSelroTixModel> {
            return realm.where(clazz).equalTo("programId", programId).equalTo("doctorId", doctorId).findAll()
        }
    }
}
