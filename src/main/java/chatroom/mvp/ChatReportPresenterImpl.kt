/*
 * Sends a report about one chat room and moves a ChatReportView through progress, error and
 * success. sendReport stores the repository call with setObservableId, so subscribe2 can
 * resubscribe to it by id and show progress again.
 */
package chatroom.mvp

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.observeWith
import app.realm.cache.ChatRoomRepository
import app.rx.SubscriptionManager

class ChatReportPresenterImpl<View : ChatReportView>(
    private val usecases: ChatRoomRepository,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor),
    ChatReportPresenter<View> {

    private var roomId = -1L

    override fun setChatRoom(roomId: Long) {
        this.roomId = roomId
    }

    override fun showError(error: Throwable) {
        view?.showReportError(error)
    }

    override fun subscribe2() {
        view?.showReportProgress()
        subscribe(getObservableId(), this)
    }

    override fun onNext(result: Unit) {}

    /**
     * type and text go to the repository as given, paired with the roomId set by setChatRoom.
     */
    fun sendReport(type: String, text: String) {
        setObservableId(
            observeWith(usecases.reportChatRoom(roomId, type, text), this)
        )
    }

    /**
     * Success is shown only on completion, because onNext ignores the Unit result.
     */
    override fun onComplete() {
        super.onComplete()

        view?.showReportSuccess()
    }

}
