package app.doctor

import appointment.model.DoctorSearchBy
import appointment.model.DoctorSearchFilter
import appointment.model.DoctorSortOption
import doctor.DoctorSearch

interface DoctorTicketsPager {
    /**
     * Returns one page of search results, selected by offset and limit.
     */
    suspend fun fetchTicketsPage(
        offset: Int,
        limit: Int,
        searchBy: DoctorSearchBy,
        filterBy: DoctorSearchFilter,
        sortBy: DoctorSortOption,
        clinicId: Long?,
        onlineProgramId: Long?
    ): Result<List<DoctorSearch>>
}
