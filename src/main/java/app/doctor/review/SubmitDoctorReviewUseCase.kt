/*
 * Contract for sending a doctor review; each mark, the recommendation and the comment are
 * optional.
 */
package app.doctor.review

interface SubmitDoctorReviewUseCase {
    suspend operator fun invoke(
        doctorId: Long,
        clinicId: Long,
        attitudeMark: Int?,
        questionsMark: Int?,
        understandMark: Int?,
        isRecommend: Boolean?,
        comment: String?,
    ): Result<Unit>
}
