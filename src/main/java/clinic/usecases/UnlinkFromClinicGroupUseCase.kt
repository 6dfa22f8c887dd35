/*
 * Suspends to unlink a clinic group, optionally deleting data; returns Result<Unit>.
 */
package clinic.usecases

interface UnlinkFromClinicGroupUseCase {
    suspend fun unlink(clinicGroupId: Long, deleteData: Boolean): Result<Unit>
}
