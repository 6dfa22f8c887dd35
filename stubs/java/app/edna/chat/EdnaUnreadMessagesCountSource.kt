// Stands in for the edna chat's unread-message counter (app.edna.chat.EdnaUnreadMessagesCountSource,
// over the im.threads chat SDK, which is not served). No chat messages arrive here, so the count
// stays at 0.
package app.edna.chat

import android.content.Context
import app.chat2.UnreadCountSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress("UNUSED_PARAMETER")
class EdnaUnreadMessagesCountSource(context: Context) : UnreadCountSource {
    private val count = MutableStateFlow(0)

    override fun observeCount(): StateFlow<Int> = count
}
