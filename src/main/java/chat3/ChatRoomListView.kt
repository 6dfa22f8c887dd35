/*
 * View callbacks for a chat room list and for opening a room's messages.
 */
package chat3

import app.mvp.ItemListView
import me.ondoc.data.models.ChatRoomModel

interface ChatRoomListView : ItemListView<ChatRoomModel> {
    fun openMessages(chatRoomId: Long, userId: Long = 0)
}
