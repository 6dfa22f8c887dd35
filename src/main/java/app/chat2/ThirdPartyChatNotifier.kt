package app.chat2

import android.content.Context

/**
 * Told the third-party chat's unread count, so that the app's badges can show it.
 */
interface ThirdPartyChatNotifier {
    fun notifyThirdPartyChatCount(applicationContext: Context, thirdPartyChatMessagesCount: Int)
}
