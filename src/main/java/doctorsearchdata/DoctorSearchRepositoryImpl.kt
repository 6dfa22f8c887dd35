/*
 * Loads the available appointment dates page by page for a doctor, services, query and clinic
 * choice. It also defines apiName, the appointment type text that every endpoint call in these
 * classes sends. apiName takes it from the type's class name in lower case, so renaming a subtype
 * changes what the endpoints receive.
 */
package doctorsearchdata

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import app.appointment.model.AppointmentType2
import app.doctor.search.DoctorSearchRepository
import app.network2.PagedList
import app.network2.PagedListLoader
import doctor.AppointmentHour
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints

class DoctorSearchRepositoryImpl(private val endpoints: DoctorSearchEndpoints) : DoctorSearchRepository {

    override suspend fun fetchDates(
        doctorId: Long?,
        serviceIds: List<Long>,
        searchQuery: String,
        appointmentType: AppointmentType2,
        specializationKey: SpecializationClinicsFilter,
    ): Result<PagedList<AppointmentHour>> {
        // Nothing is cached here, so every call repeats the whole paged load.
        val (clinicIds, cityIds) = specializationKey.clinicAndCityIds()
        return PagedListLoader.load { offset, limit ->
            endpoints.getAvailableDates(doctorId, serviceIds, searchQuery, appointmentType.apiName(), clinicIds, cityIds, offset, limit)
        }
    }
}

/** The appointment type as the doctor search endpoints name it: "video", "visit", "chat", ... */
internal fun AppointmentType2.apiName(): String = javaClass.simpleName.lowercase()
