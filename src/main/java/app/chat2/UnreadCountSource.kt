package app.chat2

import kotlinx.coroutines.flow.StateFlow

/**
 * The number of unread messages in the third-party chat.
 */
interface UnreadCountSource {
    fun observeCount(): StateFlow<Int>
}
