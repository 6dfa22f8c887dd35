/*
 * Chat complaint reasons, each mapped to its string; RESPONSE maps to "does_not_respond".
 */
package me.ondoc.data.models

enum class ChatComplainStatus(private val status: String) {
    ABUSE("abuse"),
    SPAM("spam"),
    RESPONSE("does_not_respond"),
    OTHER("other");

    fun toStatus(): String {
        return status
    }
}
