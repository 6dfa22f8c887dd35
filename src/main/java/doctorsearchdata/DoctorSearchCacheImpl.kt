package doctorsearchdata

import app.doctor.search.DoctorSearchCache
import app.network2.PagedList
import app.network2.PagedListLoader
import doctor.Doctor
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints

/** Keeps each loaded doctor list in memory under its request, for as long as this cache lives. */
class DoctorSearchCacheImpl(private val endpoints: DoctorSearchEndpoints) : DoctorSearchCache {

    private val results = mutableMapOf<List<Any?>, PagedList<Doctor>>()

    override suspend fun fetchDoctors(
        query: String,
        kind: String?,
        name: String?,
        filterIds: List<Long>,
        option: String?,
        dateFrom: String?,
        dateTo: String?,
    ): Result<PagedList<Doctor>> {
        val key = listOf(query, kind, name, filterIds, option, dateFrom, dateTo)
        results[key]?.let { return Result.success(it) }
        return PagedListLoader.load { offset, limit ->
            endpoints.getDoctorsForSelection(query, kind, name, filterIds, option, dateFrom, dateTo, offset, limit)
        }.onSuccess { results[key] = it }
    }
}
