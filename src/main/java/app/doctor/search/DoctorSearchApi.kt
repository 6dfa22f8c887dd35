package app.doctor.search

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import app.appointment.model.AppointmentType2
import app.clinic.ClinicModel2
import java.time.ZonedDateTime

/** Looks up the clinics where the choices made so far in booking can be had. */
interface DoctorSearchApi {
    /**
     * Clinics giving any of [serviceIds] for [specializationAlias] and [appointmentType] at [date]
     * (up to [endDate] when given), with [doctorId] when one was chosen, among the clinics that
     * [clinicsFilter] allows.
     */
    suspend fun searchClinics(
        doctorId: Long?,
        date: ZonedDateTime,
        endDate: ZonedDateTime?,
        serviceIds: List<Long>,
        specializationAlias: String,
        appointmentType: AppointmentType2,
        clinicsFilter: SpecializationClinicsFilter,
    ): Result<List<ClinicModel2>>

    /** Clinics where [doctorId] (any doctor when null) has time between [startTime] and [endTime]. */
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
