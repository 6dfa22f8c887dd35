package app.doctor.search

import app.appointment.model.AppointmentType2
import app.network2.PagedList
import doctor.AppointmentHour

/** The first dates with free time of a doctor (any doctor when doctorId is null), page by page. */
interface DoctorSearchRepository {
    suspend fun fetchDates(
        doctorId: Long?,
        serviceIds: List<Long>,
        searchQuery: String?,
        appointmentType: AppointmentType2?,
        specializationKey: String?,
    ): Result<PagedList<AppointmentHour>>
}
