/*
 * Declares a suspend call that returns one page of DoctorSearch results, picked by offset and
 * limit and narrowed by query, filter, optional sort, specialization and clinic.
 */
package app.doctor

import appointment.model.DoctorSearchFilter
import app.appointment.model.DoctorSearchQuery
import appointment.model.DoctorSortOption
import doctor.DoctorSearch

interface DoctorTicketsPager {
    suspend fun fetchTicketsPage(
        offset: Int,
        limit: Int,
        query: DoctorSearchQuery,
        filter: DoctorSearchFilter,
        sortOption: DoctorSortOption?,
        specializationId: Long?,
        clinicId: Long?
    ): Result<List<DoctorSearch>>
}
