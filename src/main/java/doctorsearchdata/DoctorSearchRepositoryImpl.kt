package doctorsearchdata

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
        searchQuery: String?,
        appointmentType: AppointmentType2?,
        specializationKey: String?,
    ): Result<PagedList<AppointmentHour>> = PagedListLoader.load { offset, limit ->
        endpoints.getAvailableDates(doctorId, serviceIds, searchQuery, appointmentType?.apiName(), specializationKey, offset, limit)
    }
}

/** The appointment type as the doctor search endpoints name it: "video", "visit", "chat", ... */
internal fun AppointmentType2.apiName(): String = javaClass.simpleName.lowercase()
