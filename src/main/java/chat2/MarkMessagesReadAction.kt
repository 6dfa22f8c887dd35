/*
 * Applies a mark-as-read result to local storage inside one transaction on the realm from
 * f1_2.a(). For each message id, it sets isRead on each matching unread message and calls
 * refreshRoomLastMessage. It then recomputes the room's unread count from the stored messages and
 * passes the response's totalCount to the badge counter.
 */
package chat2

import io.realm.f1_2

import kotlin.Pair

import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.response.MarkMessagesReadResponseModel

class MarkMessagesReadAction(private val roomId: Long, private val repository: ChatRepositoryImpl) : (Pair<List<Long>,MarkMessagesReadResponseModel>) -> Unit {
    fun markMessagesRead(result: Pair<List<Long>,MarkMessagesReadResponseModel>) {
        val (messageIds, response) = result
        f1_2.a().use{realm ->
            try {
                realm.beginTransaction()
                messageIds.forEach{messageId ->
                        ChatMessageModel.findAllById(realm,messageId).forEach{message ->
                                if (message != null && !message.isRead) {
                                    message.isRead = true
                                }
                        }
                        refreshRoomLastMessage(realm,roomId)
                }
                ChatRoomModel.findById(realm,roomId)?.let{
                    // The count is taken from storage rather than decremented. For example, a room
                    // with 4 unread messages, where ids [5, 7] each matched one, ends with
                    // unreadCount 2.
                    it.unreadCount = ChatMessageModel.findAllUnread(realm,roomId).size
                }
                repository.countersInteractor.setBadgeCount(response.totalCount)
                realm.e()
            } catch (e: Throwable) {
                if (realm.w()) {
                    realm.a()
                }
                throw e
            }
        }
    }

    override fun invoke(result: Pair<List<Long>,MarkMessagesReadResponseModel>) = markMessagesRead(result)
}
