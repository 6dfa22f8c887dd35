/*
 * Screen contract for a chat room: on top of loading state, it opens a room by id, shows an unread
 * count and shows or hides the input area.
 */
package ui.chat

import app.mvp.LoadingView

interface ChatRoomView : LoadingView {
    fun openChatRoom(chatRoomId: Long)
    fun showUnreadCount(count: Int)
    fun setInputVisible(visible: Boolean)
}
