package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.DrabeBexStateModel
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel
import me.ondoc.data.models.response.DrabeBexAgreementResponseModel
import me.ondoc.data.wrappers.ClinicGroupModelWrapperType
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel

/**
 * Calls narrow step by step: clinic group, then specialization, then service, then doctors for
 * that service. doctorId and clinicId are nullable in lookups and counts. getDrabeBexNames
 * emits two name lists as a pair.
 */
interface DrabeBexApi {
    fun getDrabeBexAgreement(clinicGroupId: Long): Flowable<DrabeBexAgreementResponseModel>
    fun acceptDrabeBexAgreement(clinicGroupId: Long): Flowable<Unit>
    fun getDrabeBexSpecializations(clinicGroupId: Long, doctorId: Long?): Flowable<List<AppointmentSpecializationResponseModel>>
    fun getDrabeBexServices(clinicGroupId: Long, specializationId: Long, doctorId: Long?): Flowable<List<DoctorSpecializationServiceViewModel>>
    fun getDrabeBexDoctors(serviceId: Long): Flowable<List<DoctorModel>>
    fun getDrabeBexState(): Flowable<DrabeBexStateModel>
    fun createDrabeBexRequest(doctorId: Long, serviceId: Long): Flowable<DrabeBexStateModel>
    fun cancelDrabeBexConsultation(): Flowable<Unit>
    fun getDrabeBexNames(clinicId: Long, clinicGroupId: Long): Flowable<Pair<List<String>, List<String>>>
    fun countDrabeBexItems(withOffset: Boolean, type: ClinicGroupModelWrapperType, doctorId: Long?, clinicId: Long?): Flowable<Int>
}
