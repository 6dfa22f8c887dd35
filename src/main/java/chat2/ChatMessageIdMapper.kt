/*
 * Maps a chat message to its id, for use in stream mapping.
 */
package chat2

import me.ondoc.data.models.ChatMessageModel

object ChatMessageIdMapper : (ChatMessageModel) -> Long {
    override fun invoke(it: ChatMessageModel): Long {
        return it.id
    }
}
