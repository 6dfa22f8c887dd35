package app.doctor.search

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import app.appointment.model.AppointmentType2
import app.network2.PagedList
import doctor.Ticket
import java.time.ZonedDateTime

/** The free tickets of one day (from [dateTime]) for the booking choices, page by page; [doctorId] null means any doctor. */
interface DoctorSearchHistoryRepository {
    suspend fun fetchTickets(
        doctorId: Long?,
        serviceIds: List<Long>,
        dateTime: ZonedDateTime,
        searchQuery: String,
        appointmentType: AppointmentType2,
        specializationKey: SpecializationClinicsFilter,
    ): Result<PagedList<Ticket>>
}
