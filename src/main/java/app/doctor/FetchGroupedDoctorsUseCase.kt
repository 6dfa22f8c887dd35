/*
 * Contract for fetching one page of doctors as legacy models, optionally with chat.
 */
package app.doctor

import app.doctor.model.DoctorLegacyModel

interface FetchGroupedDoctorsUseCase {
    suspend fun fetch(
        offset: Int,
        limit: Int,
        searchQuery: String,
        withChat: Boolean
    ): Result<List<DoctorLegacyModel>>
}
