/*
 * Sends a doctor review and, when it succeeds, updates local data to match. The request runs
 * through safeCall, and its Result is returned unchanged. Only a success notifies doctor listeners
 * and runs the Realm transaction that blocks a second review and removes the saved draft.
 */
package app.doctor.review

import io.realm.f1_2
import app.network2.BaseUseCase
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.ReviewModel
import me.ondoc.patient.data.ReviewsEndpoints
import doctor.chat.DoctorEvent
import doctor.chat.DoctorEventListener

class SubmitDoctorReviewUseCaseImpl(
    private val doctorProfileEventsDispatcher: DoctorEventListener,
    private val reviewsEndpoints: ReviewsEndpoints,
) : BaseUseCase(), SubmitDoctorReviewUseCase {

    override suspend operator fun invoke(
        doctorId: Long,
        clinicId: Long,
        attitudeMark: Int?,
        questionsMark: Int?,
        understandMark: Int?,
        isRecommend: Boolean?,
        comment: String?,
    ): Result<Unit> {
        return safeCall {
            // A null, empty or whitespace-only comment, such as "  ", is sent as null rather than
            // as text.
            val workComment = if (comment.isNullOrBlank()) {
                null
            } else {
                comment
            }

            reviewsEndpoints.sendDoctorReview(
                doctorId = doctorId,
                clinicId = clinicId,
                attitudeMark = attitudeMark,
                questionsMark = questionsMark,
                understandMark = understandMark,
                isRecommend = isRecommend,
                comment = workComment,
            )
        }.onSuccess {
            // Listeners learn of the review before the local database is changed.
            doctorProfileEventsDispatcher.onEvent(DoctorEvent.OnDoctorReviewed(doctorId))

            // The review is sent: the doctor can't be reviewed again and the stored draft review is dropped
            val realm = f1_2.a()
            // use closes the Realm instance once the transaction has finished, even if it throws.
            realm.use {
                it.executeTransaction {
                    DoctorModel.findById(it, doctorId)?.isAllowSendReview = false

                    // The draft is looked up by the doctor id, not by a review id.
                    val prevReview = ReviewModel.findById(it, doctorId)
                    prevReview?.deleteFromRealm()
                }
            }
        }
    }
}
