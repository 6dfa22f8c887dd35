/*
 * Contract for deleting a clinic by ID, reporting the outcome as a Result.
 */
package app.clinic.profile

interface DeleteClinicUseCase {

    suspend fun deleteClinic(clinicId: Long): Result<Unit>
}
