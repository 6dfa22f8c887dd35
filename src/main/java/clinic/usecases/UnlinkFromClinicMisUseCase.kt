/*
 * Suspends to unlink one misId within a group; returns Result<Unit>, data deletion optional.
 */
package clinic.usecases

interface UnlinkFromClinicMisUseCase {
    suspend fun unlink(clinicGroupId: Long, misId: Long, deleteData: Boolean): Result<Unit>
}
