/*
 * Turns a chat's notifications on or off through the chat API. Failures are logged rather than
 * shown. setNotificationsEnabled subscribes this presenter as the observer, and emitted values
 * reach onNotificationsUpdated, which ignores them. subscribe2 reattaches this presenter to the
 * observable stored under its own id.
 */
package chat.notifications

import app.logging.Logger2
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeWith
import app.rx.SubscriptionManager
import chat2.ChatApi
import io.realm.f1_2

class ChatNotificationsPresenter<View> constructor(
        private val usecases: ChatApi,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Long>(processor), ChatNotificationsView<View> {

    /**
     * Created lazily on first access, and destroy closes it.
     */
    private val realm by lazy { f1_2.a() }

    private var chatRoomId: Long = -1L

    /**
     * Errors go only to the log under loggerTag, and the view is never told.
     */
    override fun showError(error: Throwable) {
        Logger2.error(loggerTag, error, "Failed to update notifications status")
    }

    override fun subscribe2() {
        subscribe(getObservableId(), this)
    }

    override fun onNext(result: Long) {
        onNotificationsUpdated(result)
    }

    // The result of the update is not used
    fun onNotificationsUpdated(result: Long) {
    }

    override fun setChatRoom(roomId: Long) {
        this.chatRoomId = roomId
    }

    /**
     * Sends the chatId argument, not the chatRoomId stored by setChatRoom.
     */
    fun setNotificationsEnabled(chatId: Long, isEnabled: Boolean) {
        addSubscription(subscribeWith(usecases.setChatEnabled(chatId, isEnabled), this))
    }

    /**
     * The realm is closed before the base presenter tears down.
     */
    override fun destroy() {
        realm.close()
        super.destroy()
    }

}
