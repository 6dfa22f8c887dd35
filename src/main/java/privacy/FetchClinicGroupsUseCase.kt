/*
 * Contract for loading one page of clinics, addressed by limit and offset.
 */
package privacy

import model.Clinic

interface FetchClinicGroupsUseCase {

    suspend fun fetch(limit: Int, offset: Int): Result<List<Clinic>>

}
