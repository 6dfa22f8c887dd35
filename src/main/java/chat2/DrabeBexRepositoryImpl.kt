/*
 * Implements DrabeBexApi by passing each call to PatientEndpoints and sending the resulting
 * Flowable through withIoSchedulers. Most methods return the endpoint stream unchanged. The accept
 * and cancel calls add a default Unit, the services call reshapes its list, and the names call
 * zips three endpoint streams into one pair. Counting runs a paged chain: countAllFlowable yields
 * an offset, OffsetPageRequest fetches that page, cacheModelList stores it under
 * ClinicGroupModelWrapper and the type, and ClinicGroupCounter turns it into a count.
 */
package chat2

import app.realm.cache.cacheModelList
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import kotlin.collections.toList
import kotlin.collections.union
import me.ondoc.data.models.ClinicGroupModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.DrabeBexStateModel
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel
import me.ondoc.data.models.response.DrabeBexAgreementResponseModel
import me.ondoc.data.wrappers.ClinicGroupModelWrapper
import me.ondoc.data.wrappers.ClinicGroupModelWrapperType
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel

class DrabeBexRepositoryImpl(
    private val endpoints: PatientEndpoints
) : DrabeBexApi {

    /**
     * defaultIfEmpty makes a stream that completes without an item still emit one Unit, so a
     * successful call always gives subscribers a value.
     */
    override fun acceptDrabeBexAgreement(clinicGroupId: Long): Flowable<Unit> {
        return endpoints.acceptDrabeBexAgreement(clinicGroupId)
            .defaultIfEmpty(Unit)
            .withIoSchedulers()
    }

    /**
     * Uses the same default as acceptDrabeBexAgreement, so an empty completion becomes a single
     * Unit.
     */
    override fun cancelDrabeBexConsultation(): Flowable<Unit> {
        return endpoints.cancelDrabeBexConsultation()
            .defaultIfEmpty(Unit)
            .withIoSchedulers()
    }

    override fun countDrabeBexItems(
        withOffset: Boolean,
        type: ClinicGroupModelWrapperType,
        doctorId: Long?,
        clinicId: Long?
    ): Flowable<Int> {
        // The when is an expression, so it must cover every ClinicGroupModelWrapperType, and a new
        // type needs its own branch here. A null clinicId or doctorId is passed to getClinicGroups
        // unchanged.
        return when (type) {
            ClinicGroupModelWrapperType.SECOND_OPINION ->
                countClinicGroupPages(withOffset, type) { offset ->
                    endpoints.getClinicGroups(clinicId, doctorId, offset)
                }
        }
    }

    // Requests clinic groups for the next offset, caches them and emits how many were loaded.
    fun countClinicGroupPages(
        withOffset: Boolean,
        type: ClinicGroupModelWrapperType,
        request: (Long) -> Flowable<List<ClinicGroupModel>>
    ): Flowable<Int> {
        // Each offset becomes an (offset, page) pair. The emitted count is the size of the list
        // that comes out of cacheModelList, with one value per offset.
        return countAllFlowable(withOffset, ClinicGroupModelWrapper, type)
            .flatMap(OffsetPageRequest(request)::invoke)
            .cacheModelList(ClinicGroupModelWrapper, type)
            .map(ClinicGroupCounter::invoke)
            .withIoSchedulers()
    }

    override fun createDrabeBexRequest(
        doctorId: Long,
        serviceId: Long
    ): Flowable<DrabeBexStateModel> {
        return endpoints.createDrabeBexRequest(doctorId, serviceId).withIoSchedulers()
    }

    override fun getDrabeBexAgreement(clinicGroupId: Long): Flowable<DrabeBexAgreementResponseModel> {
        return endpoints.getDrabeBexAgreement(clinicGroupId).withIoSchedulers()
    }

    override fun getDrabeBexDoctors(serviceId: Long): Flowable<List<DoctorModel>> {
        return endpoints.getDrabeBexDoctors(serviceId).withIoSchedulers()
    }

    override fun getDrabeBexNames(
        clinicId: Long,
        clinicGroupId: Long
    ): Flowable<Pair<List<String>, List<String>>> {
        // zip emits only when all three sources have produced an item, and it matches their items
        // in order. If any source completes empty, nothing is emitted. combineSteps merges the
        // first two lists with union, which keeps first-seen order and drops duplicates. For
        // example, [a, b] and [b, c] give [a, b, c], which is paired with the third list
        // unchanged.
        return Flowable.zip(
            endpoints.getAppointmentFlow(),
            endpoints.getAppointmentClinicFlow(clinicId),
            endpoints.getDrabeBexAdditionSteps(clinicGroupId), ::combineSteps
        ).withIoSchedulers()
    }

    override fun getDrabeBexServices(
        clinicGroupId: Long,
        specializationId: Long,
        doctorId: Long?
    ): Flowable<List<DoctorSpecializationServiceViewModel>> {
        // The mapper wraps the whole response list into a list that holds a single view model.
        return endpoints.getDrabeBexServices(clinicGroupId, specializationId, doctorId)
            .map(SpecializationServiceMapper::invoke)
            .withIoSchedulers()
    }

    override fun getDrabeBexSpecializations(
        clinicGroupId: Long,
        doctorId: Long?
    ): Flowable<List<AppointmentSpecializationResponseModel>> {
        return endpoints.getDrabeBexSpecialization(clinicGroupId, doctorId).withIoSchedulers()
    }

    override fun getDrabeBexState(): Flowable<DrabeBexStateModel> {
        return endpoints.getDrabeBexState().withIoSchedulers()
    }

    companion object {

        // Joins the user info and clinic steps and pairs them with the second opinion steps.
        private fun combineSteps(
            userInfoSteps: List<String>,
            clinicAdditionalStepsFlow: List<String>,
            drabeBexFlow: List<String>
        ) = userInfoSteps
            .union(clinicAdditionalStepsFlow)
            .toList() to drabeBexFlow
    }
}
