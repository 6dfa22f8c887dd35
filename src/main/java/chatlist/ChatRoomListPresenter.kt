package chatlist

import app.mvp.FlowablePagedPresenter
import app.rx.SubscriptionManager
import chat2.ChatApi
import chat3.ChatRoomListView
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatRoomModel

/**
 * Loads the chat rooms page by page into the local copy and shows the cached, not archived rooms.
 */
class ChatRoomListPresenter<View : ChatRoomListView>(
    private val usecases: ChatApi,
    processor: SubscriptionManager
) : FlowablePagedPresenter<ChatRoomModel, View>(processor) {

    override fun getItems(): List<ChatRoomModel> = f1_2.a().use { realm ->
        realm.copyFromRealm(ChatRoomModel.findAll(realm))
    }

    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> =
        usecases.getUnreadChatRoomCount(withOffset)

    override fun onLoadFinished() {
        view?.setItems(getItems())
    }

    /** Removes the room and its messages from the local copy and shows the rest. */
    fun deleteChatRoom(roomId: Long) {
        f1_2.a().use { realm ->
            realm.executeTransaction {
                ChatRoomModel.findById(it, roomId)?.deleteFromRealm()
                ChatMessageModel.findAll(it, roomId).deleteAllFromRealm()
            }
        }
        view?.setItems(getItems())
    }
}
