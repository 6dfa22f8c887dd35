/*
 * Declares the SelroTix program operations, each returning a Flowable. They cover listing
 * programs; looking up and activating certificates; creating and removing queues and events;
 * closing the session; reading program agreement, usage, expiry, details and limits; and building
 * the online consultations state.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.ProgramModel
import me.ondoc.data.models.response.SelroTixCertificateResponseModel
import me.ondoc.data.models.response.UserAgreementResponseModel
import me.ondoc.data.wrappers.ProgramWrapperType
import me.ondoc.patient.data.models.OnlineConsultationsStateModel
import me.ondoc.patient.data.models.vm.SelroTixEventViewModel
import me.ondoc.patient.data.models.vm.SelroTixQueueViewModel

interface SelroTixApi {
    /**
     * type defaults to ALL and limit defaults to null, so a caller can pass only withOffset.
     */
    fun getAllPrograms(
        withOffset: Boolean,
        type: ProgramWrapperType = ProgramWrapperType.ALL,
        limit: Int? = null
    ): Flowable<List<ProgramModel>>

    /**
     * Three lookups resolve the same certificate response model, by promo code, by id, or by id
     * within a company.
     */
    fun getCertificateByPromoCode(promoCode: String): Flowable<SelroTixCertificateResponseModel>

    fun getCertificateById(certificateId: Long): Flowable<SelroTixCertificateResponseModel>

    fun getCertificateForCompany(certificateId: Long, companyId: Long): Flowable<SelroTixCertificateResponseModel>

    fun activateCertificate(number: String, code: String): Flowable<SelroTixCertificateResponseModel>

    fun createSelroTixQueue(programId: Long, specialization: String, consultationType: String): Flowable<SelroTixQueueViewModel>

    /**
     * Unlike deleteSelroTixEvent, this takes no id, so it acts on a single queue that the
     * implementation must track on its own side.
     */
    fun deleteSelroTixQueue(): Flowable<Unit>

    fun createSelroTixEvent(programOptionId: Long, specialization: String, consultationType: String): Flowable<SelroTixEventViewModel>

    /**
     * Update takes the same arguments as create and carries no event id.
     */
    fun updateSelroTixEvent(programOptionId: Long, specialization: String, consultationType: String): Flowable<SelroTixEventViewModel>

    fun deleteSelroTixEvent(eventId: Long): Flowable<Unit>

    fun closeSelroTixSession(): Flowable<Unit>

    /**
     * The id may be null, and the result is a pair of string lists.
     */
    fun getCertificateStatus(uncompletedActivatedCertificateId: Long?): Flowable<Pair<List<String>, List<String>>>

    fun getUserAgreement(programId: Long): Flowable<UserAgreementResponseModel>

    /**
     * Usage and limits are both emitted as Int, while expiry and details are emitted as Long.
     */
    fun getProgramUsage(programId: Long): Flowable<Int>

    fun getProgramExpiry(programId: Long): Flowable<Long>

    fun getProgramDetails(programId: Long): Flowable<Long>

    fun getProgramLimits(programId: Long): Flowable<Int>

    /**
     * Both activity flags are passed in together, so one call yields the combined consultations
     * state.
     */
    fun getOnlineConsultationsState(
        isSelroTixActive: Boolean,
        isDrabeBexActive: Boolean
    ): Flowable<OnlineConsultationsStateModel>
}
