/*
 * Blocks or unblocks one chat room and reports progress and the resulting state to a
 * ChatBlockView. The room id comes from setChatRoom. changeBlockState starts the repository call,
 * and onComplete then reads the room's stored block flag from Realm and shows it.
 */
package chatroom.mvp

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.observeWith
import app.realm.cache.ChatRoomRepository
import app.rx.SubscriptionManager
import io.realm.f1_2
import me.ondoc.data.models.ChatRoomModel

class ChatBlockPresenterImpl<View : ChatBlockView>(
        private val usecases: ChatRoomRepository,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor),
        ChatBlockPresenter<View> {

    /**
     * Stays -1 until setChatRoom runs, and every repository call uses whatever value it holds at
     * that moment.
     */
    private var roomId = -1L

    override fun setChatRoom(roomId: Long) {
        this.roomId = roomId
    }

    override fun showError(error: Throwable) {
        view?.showBlockProgress(false, error)
    }

    override fun subscribe2() {
        view?.showBlockProgress(true)
        subscribe(getObservableId(), this)
    }

    override fun onNext(result: Unit) {}

    /**
     * Chooses block or unblock from isBlock and adds the call through addSubscription with this
     * presenter as observer, so completion arrives in onComplete.
     */
    fun changeBlockState(isBlock: Boolean) {
        view?.showBlockProgress(true)
        addSubscription(observeWith(
                if (isBlock)
                    usecases.blockChatRoom(roomId)
                else
                    usecases.unblockChatRoom(roomId),
                this
        ))
    }

    override fun onComplete() {
        super.onComplete()

        view?.showBlockProgress(false)

        // The flag is reread from the local Realm because the result type is Unit; use closes this
        // Realm when the block ends.
        f1_2.a().use { realm ->
            val chatRoom: ChatRoomModel? = ChatRoomModel.findById(realm, roomId)
            val isBlockedByMe: Boolean? = chatRoom?.isBlockedByMe
            // A missing room or a null flag leaves the shown block state untouched, although
            // progress has already been hidden.
            if (isBlockedByMe != null) {
                view?.showBlockState(isBlockedByMe)
            }
        }
    }

}
