/*
 * Contract for loading one page of a clinic group's access rights.
 */
package privacy

import model.ClinicRight

interface FetchClinicRightsUseCase {
    suspend fun fetchRights(clinicGroupId: Long, limit: Int, offset: Int): Result<List<ClinicRight>>
}
