/*
 * Declares suspend lookups of cached family users, each wrapped in Result.
 */
package app.patient.mapping

import patient.FamilyUser

interface FamilyUserInteractor {

    suspend fun getFamilyUserFromCache(): Result<FamilyUser>

    suspend fun getFamilyUserOwnerFromCache(): Result<FamilyUser>
}
