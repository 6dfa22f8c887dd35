package app.doctor.search

import app.appointment.model.AppointmentType2
import app.network2.PagedList
import doctor.Ticket
import java.time.ZonedDateTime

/** The free tickets of one day, page by page. */
interface DoctorSearchHistoryRepository {
    suspend fun fetchTickets(
        doctorId: Long?,
        serviceIds: List<Long>,
        dateTime: ZonedDateTime,
        searchQuery: String?,
        appointmentType: AppointmentType2?,
        specializationKey: String?,
    ): Result<PagedList<Ticket>>
}
