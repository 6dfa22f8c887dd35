/*
 * Loads the most recent stored review from Realm, shows its doctor or clinic target on the view,
 * and sends the user's marks for it through the review repository. loadLastReview stores the
 * review id and type in fields, and the send methods read them, so a load (done by start) must
 * come before sending. sendReview picks the doctor or clinic call by that type. A completed send
 * reloads the latest review, and progress and errors reach the view through onReviewSendProgress.
 */
package review

import app.bootstrap.FeatureFlags
import chat2.ReviewRepository
import io.realm.Realm
import io.realm.f1_2
import kotlin.collections.lastOrNull
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.ReviewModel
import me.ondoc.patient.data.models.thumbUri
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager

class ReviewPresenter<View : ReviewView>(
    private val usecases: ReviewRepository,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), ReviewContract<View> {

    /**
     * Type of the loaded review; only "doctor" and "clinic" lead to a send or a filled target, and
     * it stays null until a review is found.
     */
    private var reviewType: String? = null
    /**
     * Id of the loaded review, -1 until loadLastReview finds one; the send methods pass it
     * unchanged.
     */
    private var reviewId: Long = -1L

    /**
     * An error ends the progress state and hands the error to the view.
     */
    override fun showError(error: Throwable) {
        view?.onReviewSendProgress(false, error)
    }

    /**
     * Shows progress again and resubscribes with the observable id saved by the last send.
     */
    override fun subscribe2() {
        view?.onReviewSendProgress(true)
        resubscribe(observableId, this)
    }

    override fun onNext(result: Unit) {
    }

    /**
     * Stores the subscription id in observableId so subscribe2 can resubscribe; progress is shown
     * by sendReview, not here.
     */
    fun sendClinicReview(
        timeMark: Int,
        politenessMark: Int,
        comfortMark: Int,
        isRecommend: Boolean,
        comment: String
    ) {
        observableId = subscribe(
            usecases.sendClinicReview(
                reviewId,
                timeMark,
                politenessMark,
                comfortMark,
                isRecommend,
                comment
            ),
            this
        )
    }

    fun sendDoctorReview(
        advertenceMark: Int,
        questionsMark: Int,
        understandMark: Int,
        isRecommend: Boolean,
        comment: String
    ) {
        observableId = subscribe(
            usecases.sendDoctorReview(
                reviewId,
                -1,
                advertenceMark,
                questionsMark,
                understandMark,
                isRecommend,
                comment
            ),
            this
        )
    }

    /**
     * Passes the three marks on by position: for a doctor they become advertence, questions and
     * understand marks, and for a clinic they become time, politeness and comfort marks. For
     * example, sendReview(5, 4, 3, true, "ok") with type "doctor" calls sendDoctorReview(5, 4, 3,
     * true, "ok").
     */
    fun sendReview(
        firstMark: Int,
        secondMark: Int,
        thirdMark: Int,
        isRecommend: Boolean,
        comment: String
    ) {
        view?.onReviewSendProgress(true)
        when (reviewType) {
            "doctor" -> sendDoctorReview(
                firstMark,
                secondMark,
                thirdMark,
                isRecommend,
                comment
            )
            "clinic" -> sendClinicReview(
                firstMark,
                secondMark,
                thirdMark,
                isRecommend,
                comment
            )
            else -> view?.showUnknownReview()
        }
    }

    private fun fillReview(
        realm: Realm,
        review: ReviewModel
    ) {
        // Returns before any model lookup when no view is attached.
        val view = view ?: return
        // A null type is shown as an empty string.
        view.showReviewTarget(reviewType ?: "")
        when (reviewType) {
            "doctor" -> realm.F<DoctorModel>(review.doctor).let { doctor ->
                view.showDoctorAvatar(doctor?.thumbUri)
                // A missing doctor yields empty name and surname and a null patronymic; a missing
                // specialization list becomes an empty list.
                view.showDoctorName(
                    doctor?.name.orEmpty(),
                    doctor?.surname.orEmpty(),
                    doctor?.patronymic
                )
                view.showSpecializations(doctor?.specializations?.map { it.name } ?: emptyList())
                // Elvis binds tighter than &&, so the flag is true only when the feature flag is
                // on and the doctor is marked; a null doctor counts as false.
                view.setDoctorWorkWithUs(FeatureFlags.isWorkWithUsEnabled && doctor?.isWorkWithUs ?: false)
            }
            "clinic" -> realm.F<ClinicModel>(review.clinic).let { clinic ->
                view.showClinicAvatar(clinic?.thumbUri)
                view.showClinicName(clinic?.name.orEmpty())
                view.showClinicAddress(clinic?.location?.address)
                // Same rule as for doctors: true only when the feature flag is on and the clinic
                // is marked.
                view.setClinicWorkWithUs(FeatureFlags.isWorkWithUsEnabled && clinic?.isWorkWithUs ?: false)
            }
            else -> view.showUnknownReview()
        }
    }

    /**
     * Synchronized on the presenter, so two loads from start and onComplete cannot overlap while
     * they set reviewId and reviewType.
     */
    @Synchronized
    fun loadLastReview() {
        // use closes the realm when the block ends, so models are read only inside it; the last
        // element of findAll is taken as the latest review.
        f1_2.a().use { realm ->
            val review = ReviewModel.findAll(realm).lastOrNull()
            // When no review exists, reviewId and reviewType keep their previous values.
            if (review == null) {
                view?.showUnknownReview()
            } else {
                reviewId = review.id
                reviewType = review.type
                fillReview(realm, review)
            }
        }
    }

    /**
     * After a successful send, the view gets the sent notice, progress is cleared, and the latest
     * review is reloaded, which refreshes reviewId and reviewType.
     */
    override fun onComplete() {
        super.onComplete()
        view?.showReviewSent()
        view?.onReviewSendProgress(false)
        loadLastReview()
    }

    /**
     * Loading here gives the send methods a review id and type.
     */
    override fun start() {
        super.start()
        loadLastReview()
    }
}
