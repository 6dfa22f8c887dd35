/*
 * Presenter that marks feeds as read and shows health placeholders. A feed id of -1 is ignored.
 * Results are discarded, and errors reach the view as showError.
 */
package app.feed

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeResult
import app.rx.SubscriptionManager
import chat2.FeedRepository
import me.ondoc.platform.config.toFeedPlaceholderNavItem

class FeedPlaceholdersPresenter<View : FeedWidgetsView>(
    private val usecases: FeedRepository,
    processor: SubscriptionManager,
) : BaseSingleObservableRxPresenter<View, Unit>(processor), FeedWidgetsContract<View> {

    var selectedFeedId: Long? = null

    override fun subscribe() {
        resubscribe(observableId, this)
    }

    override fun showError(error: Throwable) {
        view?.showError()
    }

    override fun onNext(result: Unit) {}

    fun onFeedChanged(
        feedId: Long,
        leftItems: Int,
    ) {
        if (feedId != -1L) {
            addDisposable(subscribeResult(usecases.markFeedAsRead(feedId), this))
        }

        // Placeholders appear only when exactly one item is left, so leftItems of 0 or 2 shows
        // nothing. They use config-driven items and the EMC infoblock flag.
        if (feedId != -1L && leftItems == 1) {
            view?.showPlaceholders(
                jsonConfig.healthPlaceholders.toFeedPlaceholderNavItem(),
                jsonConfig.isShowEmcInfoblock,
            )
        }
    }
}
