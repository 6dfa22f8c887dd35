/*
 * Presenter that owns a comments-count delegate built from the fetch use case and subscription
 * manager, and relays the medical data id to its delegates; logout needs no work.
 */
package medrecord.ui

import app.comments.FetchCommentsUseCase
import app.garnezo.presenter.CommentsCountPresenter
import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.garnezo.presenter.CommentsView as CommentsCountView

class CommentsCountViewModel(
    processor: SubscriptionManager,
    fetchCommentsUseCase: FetchCommentsUseCase
) : ErrorHandlingPresenter<CommentsCountView>(),
    MedicalDataIdReceiver {

    /**
     * Created at construction from the same use case and manager the constructor receives.
     */
    val commentsCountReceiverDelegate: CommentsCountPresenter<CommentsCountView> =
        CommentsCountPresenter(fetchCommentsUseCase, processor)

    override fun performLogout() {}

    // Passes the id on to every delegate that accepts it
    override fun setMedicalDataId(medicalDataId: Long) {
        delegates.filterIsInstance<MedicalDataIdReceiver>().forEach { it.setMedicalDataId(medicalDataId) }
    }
}
