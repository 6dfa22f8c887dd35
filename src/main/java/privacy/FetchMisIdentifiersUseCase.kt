/*
 * Contract for loading one page of a clinic group's MIS identifiers.
 */
package privacy

import model.MisIdentifier

interface FetchMisIdentifiersUseCase {
    suspend fun fetchMisIdentifiers(
        clinicGroupId: Long,
        limit: Int,
        offset: Int
    ): Result<List<MisIdentifier>>
}
