/*
 * Returns the id of a chat room model when invoked as a function.
 */
package chat2

import me.ondoc.data.models.ChatRoomModel

object ChatRoomIdMapper4 : (ChatRoomModel) -> Long {
    override fun invoke(it: ChatRoomModel) = it.id
}
