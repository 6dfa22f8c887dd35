/*
 * Sends typing notices for the current room and sets the chat title from a message author. It
 * reads the room type from a short-lived Realm instance.
 */
package chat3

import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.ChatMessageRepository
import app.rx.RequestState
import app.rx.SubscriptionManager
import io.realm.getDefaultRealm
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.PatientModel

class ChatTitlePresenter<T : ChatTitleView>(
        private val usecases: ChatMessageRepository,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<T, Unit>(processor), ChatTitleTag<T> {

    private var roomId: Long = -1

    override fun showError(error: Throwable) {
    }

    override fun subscribe() {
        subscribe(observableId, this)
    }

    override fun onNext(result: Unit) {
    }

    override fun setChatRoom(roomId: Long) {
        this.roomId = roomId
    }

    fun sendTyping() {
        // A notice goes out only while the previous request is idle, so fast typing does not queue
        // requests. Ids of zero or below send nothing.
        if (roomId > 0 && getState(observableId) == RequestState.IDLE) {
            observableId = subscribe(usecases.iAmTyping(roomId), this)
        }
    }

    fun updateTitle(author: PatientModel) {
        getDefaultRealm().use { realm ->
            val room = ChatRoomModel.findById(realm, roomId) ?: return
            when (room.type) {
                "doctor" -> view?.showTitle(author.name + " " + author.surname)
                "clinic" -> view?.showTitle(author.name)
                else -> view?.showTitle(null)
            }
        }
    }
}
