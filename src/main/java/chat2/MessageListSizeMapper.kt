/*
 * Maps a list of chat messages to the number of its elements.
 */
package chat2

import me.ondoc.data.models.ChatMessageModel

object MessageListSizeMapper : (List<ChatMessageModel>) -> Int {
    override fun invoke(it: List<ChatMessageModel>) = it.size
}
