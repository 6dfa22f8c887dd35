package chatlist

import app.mvp.ItemPresenter
import app.rx.SubscriptionManager
import chat2.ChatApi
import chat3.ChatRoomListView
import io.reactivex.Flowable
import io.realm.RealmResults
import io.realm.f1_2
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatRoomModel

/**
 * Loads the chat rooms page by page into the local copy and shows the cached, not archived rooms,
 * as they change there (a room's last message sent or read in its room).
 */
class ChatRoomListPresenter<View : ChatRoomListView>(
    private val usecases: ChatApi,
    processor: SubscriptionManager
) : ItemPresenter<ChatRoomModel, View>(processor) {

    private val rooms: RealmResults<ChatRoomModel> by lazy { ChatRoomModel.findAll(realm) }

    override fun getResults(): RealmResults<ChatRoomModel> = rooms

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
