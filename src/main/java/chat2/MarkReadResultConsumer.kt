/*
 * Consumer for a mark-read result pair; its body is empty, so invoking it leaves the input
 * untouched.
 */
package chat2

import kotlin.Pair

import me.ondoc.data.models.response.MarkMessagesReadResponseModel

object MarkReadResultConsumer : (Pair<List<Long>,MarkMessagesReadResponseModel>) -> Unit {
    fun consumeMarkReadResult(it: Pair<List<Long>,MarkMessagesReadResponseModel>) {
    }

    override fun invoke(it: Pair<List<Long>,MarkMessagesReadResponseModel>) = consumeMarkReadResult(it)
}
