/*
 * Contract for deleting a doctor by id, returning a Result.
 */
package app.doctor.profile

interface DeleteDoctorUseCase {
    suspend operator fun invoke(doctorId: Long): Result<Unit>
}
