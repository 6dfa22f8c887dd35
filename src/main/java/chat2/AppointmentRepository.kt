/*
 * Declares the appointment-booking data operations as a contract in which every query and command
 * returns an RxJava Flowable, so callers subscribe for results and receive failures through the
 * stream's error channel. Most lookups are scoped by a clinic id, a list of service ids, a
 * consultation type string and start and end dates passed as strings. Many also take an optional
 * list of LocalClinicBranchModel. Results range from branch, slot, ticket and doctor lists to
 * specialization and direction search results, plus two write operations that create an
 * appointment or submit a request.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.TicketModel
import me.ondoc.data.models.TimeModel
import me.ondoc.data.models.local.LocalClinicBranchModel
import me.ondoc.data.models.response.AppointmentDirectionResponseModel
import me.ondoc.data.models.response.AppointmentDirectionServiceResponseModel
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.data.models.response.ClinicAppointmentPatientAvailability
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel

interface AppointmentRepository {
    /**
     * Branch lookup takes no branch filter of its own, and its output is the same
     * LocalClinicBranchModel type that the branches parameters of the other queries accept.
     */
    fun getAppointmentBranches(
        clinicId: Long,
        services: List<Long>,
        consultationType: String,
        doctorId: Long?,
        startDate: String,
        endDate: String
    ): Flowable<List<LocalClinicBranchModel>>

    fun getAppointmentTimeSlots(
        clinicId: Long,
        services: List<Long>,
        consultationType: String,
        doctorId: Long?,
        startDate: String,
        endDate: String,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<TimeModel>>

    /**
     * Unlike getAppointmentTimeSlots, this variant has no consultationType or doctorId parameter,
     * so it cannot be narrowed by either.
     */
    fun getClinicTimeSlots(
        clinicId: Long,
        services: List<Long>,
        startDate: String,
        endDate: String,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<TimeModel>>

    /**
     * The only query here with a nullable tags list, and, unlike the slot queries, it takes no
     * clinicId.
     */
    fun getAppointmentTicketsByDoctor(
        services: List<Long>,
        consultationType: String,
        doctorId: Long?,
        startDate: String,
        endDate: String,
        tags: List<String>?
    ): Flowable<List<TicketModel>>

    /**
     * branches defaults to null, so callers may leave it out.
     */
    fun getAppointmentTicketsByExaminationService(
        services: List<Long>,
        startDate: String,
        endDate: String,
        branches: List<LocalClinicBranchModel>? = null
    ): Flowable<List<TicketModel>>

    fun getAppointmentDoctors(
        services: List<Long>,
        consultationType: String,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<DoctorModel>>

    fun getAppointmentSpecializationServices(
        clinicId: Long?,
        specializationByAlias: String?,
        doctorId: Long?,
        consultationType: String,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<AppointmentSpecializationServiceResponseModel>>

    fun getDoctorSpecializationServices(
        clinics: List<ClinicModel>?,
        doctorId: Long?,
        consultationType: String
    ): Flowable<List<DoctorSpecializationServiceViewModel>>

    fun getSpecializationAliases(
        clinicId: Long?,
        doctorId: Long?
    ): Flowable<List<String>>

    fun getClinicBranches(
        clinicId: Long
    ): Flowable<List<LocalClinicBranchModel>>

    fun getClinicBranchesByCity(
        clinicId: Long,
        cityId: Long
    ): Flowable<List<LocalClinicBranchModel>>

    /**
     * Takes a list of clinic ids under the singular name clinicId and emits the names as one list.
     */
    fun getClinicNames(
        clinicId: List<Long>
    ): Flowable<List<String>>

    /**
     * Emits the resulting EventModel, whereas submitAppointmentRequest below emits only Unit, so
     * for that call only completion or error can be observed.
     */
    fun createAppointment(
        scheduleGroupId: Long,
        serviceId: Long,
        consultationType: String,
        startDate: String,
        endDate: String
    ): Flowable<EventModel>

    fun getClinicAppointmentPatientAvailability(clinicId: Long): Flowable<ClinicAppointmentPatientAvailability>

    fun searchAppointmentDirections(
        query: String?,
        clinicId: Long,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<AppointmentDirectionResponseModel>>

    fun searchAppointmentDirectionServices(
        query: String?,
        clinicId: Long,
        directionByAlias: String?,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<AppointmentDirectionServiceResponseModel>>

    fun searchAppointmentSpecializations(
        query: String?,
        clinicId: Long,
        doctorId: Long?,
        consultationType: String,
        branches: List<LocalClinicBranchModel>?
    ): Flowable<List<AppointmentSpecializationResponseModel>>

    fun submitAppointmentRequest(
        clinicId: Long,
        doctorId: Long?,
        specializationByAlias: String?,
        direction: String?,
        clinicServicePrice: Long?,
        comment: String?,
        startDate: String,
        endDate: String
    ): Flowable<Unit>
}
