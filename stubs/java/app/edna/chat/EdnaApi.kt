// Stands in for the edna chat's API (app.edna.chat.EdnaApi, the wrapper over the im.threads chat SDK,
// which is not served). There is no edna chat server here: initializing starts nothing, a refreshed
// push token is only kept, and the unread count stays 0.
package app.edna.chat

import android.content.Context
import app.chat2.ThirdPartyChatNotifier
import app.locale.LocaleProvider
import app.push.TokenListener
import app.user.UserIdSource
import me.ondoc.platform.config.JsonConfig

@Suppress("UNUSED_PARAMETER")
class EdnaApi(
    context: Context,
    config: JsonConfig,
    localeProvider: LocaleProvider,
    userIdSource: UserIdSource,
    notifier: ThirdPartyChatNotifier,
    countSource: EdnaUnreadMessagesCountSource,
) : TokenListener {
    var pushToken: String? = null
        private set

    fun initialize() {}

    override fun onTokenRefreshed(token: String) {
        pushToken = token
    }
}
