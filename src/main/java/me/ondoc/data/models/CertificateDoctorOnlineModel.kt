/*
 * Realm-stored certificate for an online doctor. It carries a clinic group, a number, an expiry
 * time and a program id. Before caching, cacheTransform copies the response-only expiredAt and
 * program values into the stored expiredTime and programId. The companion runs Realm queries keyed
 * by programId and clears the stored certificates.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import me.ondoc.data.models.response.IdNameResponseModel

open class CertificateDoctorOnlineModel : RealmObject(), v_2, f_2 {

    @PrimaryKey
    override var id: Long = -1L

    open var clinicGroup: ClinicGroupModel? = null

    open var number: String? = null

    /**
     * This stays null when parseIsoDateTime returns null for expiredAt.
     */
    open var expiredTime: Long? = null
    @Ignore private val expiredAt: String = ""
    // Fills the stored fields from the response-only fields before caching
    @Ignore override val cacheTransform: () -> Unit = {
        expiredTime = DateTimeHelper.instance.parseIsoDateTime(expiredAt)?.time
        programId = program?.id ?: -1
    }
    /**
     * This field is ignored by Realm, so only its id is kept, through programId.
     */
    @Ignore val program: IdNameResponseModel? = null

    /**
     * Holds -1 when program is null at the time cacheTransform runs.
     */
    open var programId: Long = -1L

    open var hasUncompletedActivation: Boolean? = null

    companion object : p0_2<CertificateDoctorOnlineModel> {

        override val clazz: Class<CertificateDoctorOnlineModel> = CertificateDoctorOnlineModel::class.java

        /**
         * Matches programId and also requires hasUncompletedActivation to be true.
         */
        fun getUncompletedActivationCertificateByProgramId(realm: Realm, programId: Long): CertificateDoctorOnlineModel? {
            return realm
                    .where(clazz)
                    .j("programId", programId)
                    .i("hasUncompletedActivation", true)
                    .n()
        }

        /**
         * Same programId condition as above, without the hasUncompletedActivation condition.
         */
        fun getByProgramId(realm: Realm, programId: Long): CertificateDoctorOnlineModel? {
            return realm
                .where(clazz)
                .j("programId", programId)
                .n()

        }

        fun clear(realm: Realm) {
            realm.where(clazz)
                .m()
                .d()
        }
    }
}
