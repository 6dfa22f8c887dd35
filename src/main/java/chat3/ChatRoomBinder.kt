/*
 * Lets presenters be pointed at a chat room by its id.
 */
package chat3

interface ChatRoomBinder {
    fun setChatRoom(roomId: Long)
}
