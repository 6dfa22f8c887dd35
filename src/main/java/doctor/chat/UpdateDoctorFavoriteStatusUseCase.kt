/*
 * Sets or clears a doctor's favorite flag, returning the outcome as a Result.
 */
package doctor.chat

interface UpdateDoctorFavoriteStatusUseCase {
    suspend operator fun invoke(
        doctorId: Long,
        isFavorite: Boolean
    ): Result<Unit>
}
