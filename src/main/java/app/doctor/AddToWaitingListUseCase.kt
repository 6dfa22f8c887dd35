/*
 * Suspending contract that puts the doctor with the given id on a waiting list and reports the
 * outcome as a Result.
 */
package app.doctor

interface AddToWaitingListUseCase {
    suspend operator fun invoke(doctorId: Long): Result<Unit>
}
