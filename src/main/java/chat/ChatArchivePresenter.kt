/*
 * Archives a chat room through the chat API and reports progress to the view. archiveChatRoom
 * marks work in progress and stores the subscription id, subscribe2 re-attaches to that stored id,
 * and completion or an error clears the progress state, with the error passed along.
 */
package chat

import app.rx.SubscriptionManager
import app.mvp.BaseSingleObservableRxPresenter
import chat2.ChatApi

class ChatArchivePresenter<View : ChatArchiveView>(
    val usecases: ChatApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), ChatArchiveContract<View> {

    override fun showError(error: Throwable) {
        view?.onArchiveOperationStatus(false, error)
    }

    override fun subscribe2() {
        view?.onArchiveOperationStatus(true)
        subscribe(observableId, this)
    }

    fun archiveChatRoom(roomId: Long) {
        view?.onArchiveOperationStatus(true)
        observableId = subscribe(usecases.archiveChatRoom(roomId), this)
    }

    /**
     * Archiving yields no useful value, so only completion and errors matter.
     */
    override fun onNext(result: Unit) {
        // ignore
    }

    override fun onComplete() {
        super.onComplete()
        view?.onArchiveOperationStatus(false)
    }
}
