package chat.view

import app.widgets.SelectionCallbacks

/**
 * What a chat bubble reports: a long press on its text, a tap on the author's avatar, a tap on a
 * message that failed to send, and (through onSelected) a tap on its attachment's file id.
 */
interface RecommendationState : SelectionCallbacks<Long> {
    fun onMessageTextLongClicked(text: String)
    fun onAvatarClicked()
    fun onFailedMessageClicked(messageHash: String)
}
