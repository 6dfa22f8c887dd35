package doctorsearchdata

import app.appointment.model.AppointmentType2
import app.doctor.search.DoctorSearchHistoryRepository
import app.network2.PagedList
import app.network2.PagedListLoader
import doctor.Ticket
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import java.time.ZonedDateTime

class DoctorSearchHistoryRepositoryImpl(private val endpoints: DoctorSearchEndpoints) : DoctorSearchHistoryRepository {

    override suspend fun fetchTickets(
        doctorId: Long?,
        serviceIds: List<Long>,
        dateTime: ZonedDateTime,
        searchQuery: String?,
        appointmentType: AppointmentType2?,
        specializationKey: String?,
    ): Result<PagedList<Ticket>> = PagedListLoader.load { offset, limit ->
        endpoints.getAvailableTickets(
            doctorId, serviceIds, dateTime.toOffsetDateTime().toString(), searchQuery,
            appointmentType?.apiName(), specializationKey, offset, limit,
        )
    }
}
