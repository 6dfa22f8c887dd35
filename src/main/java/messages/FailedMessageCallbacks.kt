package messages

/** The choices of the failed-message dialog, for the message with the given hash. */
interface FailedMessageCallbacks {
    fun uploadCancel(chatHash: String)
    fun resendMessage(messageHash: String)
}
