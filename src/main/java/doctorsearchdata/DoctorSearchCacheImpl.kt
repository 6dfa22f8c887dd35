/*
 * Serves doctor lists from an in-memory map keyed by the request and fetches from the endpoints
 * only on a miss. The key is a list of the four arguments, and list equality compares element by
 * element, so a repeated request with equal arguments returns the stored PagedList.
 */
package doctorsearchdata

import app.appointment.flow.FlowStep.SelectSpecialization.SpecializationClinicsFilter
import app.appointment.model.AppointmentType2
import app.doctor.search.DoctorSearchCache
import app.network2.PagedList
import app.network2.PagedListLoader
import doctor.Doctor
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints

/** Keeps each loaded doctor list in memory under its request, for as long as this cache lives. */
class DoctorSearchCacheImpl(private val endpoints: DoctorSearchEndpoints) : DoctorSearchCache {

    private val results = mutableMapOf<List<Any?>, PagedList<Doctor>>()

    override suspend fun fetchDoctors(
        serviceIds: List<Long>,
        searchQuery: String,
        appointmentType: AppointmentType2,
        specializationKey: SpecializationClinicsFilter,
    ): Result<PagedList<Doctor>> {
        val key = listOf(serviceIds, searchQuery, appointmentType, specializationKey)
        // Only successes are stored, so a failed load is tried again on the next call; entries are
        // never removed while the cache lives.
        results[key]?.let { return Result.success(it) }
        val (clinicIds, cityIds) = specializationKey.clinicAndCityIds()
        return PagedListLoader.load { offset, limit ->
            endpoints.getAvailableDoctors(serviceIds, searchQuery, appointmentType.apiName(), clinicIds, cityIds, offset, limit)
        }.onSuccess { results[key] = it }
    }
}
