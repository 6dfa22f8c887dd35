package app.doctor.search

import app.network2.PagedList
import doctor.Doctor

/** Doctors to pick from; a repeated request with the same arguments is answered from memory. */
interface DoctorSearchCache {
    suspend fun fetchDoctors(
        query: String,
        kind: String?,
        name: String?,
        filterIds: List<Long>,
        option: String?,
        dateFrom: String?,
        dateTo: String?,
    ): Result<PagedList<Doctor>>
}
