/*
 * Loads the tickets available from a given date through the paged loader, with no caching, so each
 * call goes to the endpoints again. The booking's clinic choice narrows the search to clinic ids
 * or to city ids.
 */
package doctorsearchdata

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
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
        searchQuery: String,
        appointmentType: AppointmentType2,
        specializationKey: SpecializationClinicsFilter,
    ): Result<PagedList<Ticket>> {
        // The date goes as ISO-8601 text with its offset; offset and limit come from the loader
        // for each page it requests.
        val (clinicIds, cityIds) = specializationKey.clinicAndCityIds()
        return PagedListLoader.load { offset, limit ->
            endpoints.getAvailableTickets(
                doctorId, serviceIds, dateTime.toOffsetDateTime().toString(), searchQuery,
                appointmentType.apiName(), clinicIds, cityIds, offset, limit,
            )
        }
    }
}
