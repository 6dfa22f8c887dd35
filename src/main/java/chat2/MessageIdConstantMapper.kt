/*
 * Maps any chat message to the message id fixed at construction.
 */
package chat2

import me.ondoc.data.models.ChatMessageModel

class MessageIdConstantMapper(private val messageId: Long) : (ChatMessageModel) -> Long {
    override fun invoke(it: ChatMessageModel) = messageId
}
