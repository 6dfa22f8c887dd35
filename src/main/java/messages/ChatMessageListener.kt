package messages

import app.widgets.SelectionCallbacks

/**
 * The chat screen's answers to its message list: onSelected gets a tapped attachment's file id.
 */
interface ChatMessageListener<T> : SelectionCallbacks<T> {
    /** An incoming unread message was shown. */
    fun loadMessageListItem(messageId: T)
    fun showFailedMessageDialog(messageHash: String)
    fun copyToClipboard(text: String)
    fun onRoomDetailsRequested()
}
