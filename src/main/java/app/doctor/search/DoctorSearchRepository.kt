package app.doctor.search

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import app.appointment.model.AppointmentType2
import app.network2.PagedList
import doctor.AppointmentHour

/** The dates with free time for the booking choices, page by page; [doctorId] null means any doctor. */
interface DoctorSearchRepository {
    suspend fun fetchDates(
        doctorId: Long?,
        serviceIds: List<Long>,
        searchQuery: String,
        appointmentType: AppointmentType2,
        specializationKey: SpecializationClinicsFilter,
    ): Result<PagedList<AppointmentHour>>
}
