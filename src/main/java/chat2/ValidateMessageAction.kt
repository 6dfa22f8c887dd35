/*
 * Takes a chat message and returns without acting, since its body is empty.
 */
package chat2

import me.ondoc.data.models.ChatMessageModel

object ValidateMessageAction : (ChatMessageModel) -> Unit {
    fun validateMessage(it: ChatMessageModel) {
    }

    override fun invoke(it: ChatMessageModel) = validateMessage(it)
}
