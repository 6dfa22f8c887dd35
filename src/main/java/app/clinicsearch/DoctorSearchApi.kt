package app.clinicsearch

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import app.appointment.model.AppointmentType2
import app.clinic.ClinicModel2
import java.time.ZonedDateTime

/**
 * The clinics where the booking choices can be had between [startTime] and [endTime] (any time
 * when null), with [doctorId] when one was chosen (null: any doctor).
 */
interface DoctorSearchApi {
    suspend fun fetchClinics(
        doctorId: Long?,
        startTime: ZonedDateTime?,
        endTime: ZonedDateTime?,
        serviceIds: List<Long>,
        searchQuery: String,
        appointmentType: AppointmentType2,
        specializationKey: SpecializationClinicsFilter,
    ): Result<List<ClinicModel2>>
}
