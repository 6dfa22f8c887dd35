/*
 * Suspends to set one clinic's AccessType within a group; returns Result<Unit>.
 */
package clinic.usecases

import clinic.models.AccessType

interface UpdateAccessRightsUseCase {
    suspend fun update(clinicGroupId: Long, clinicId: Long, access: AccessType): Result<Unit>
}
