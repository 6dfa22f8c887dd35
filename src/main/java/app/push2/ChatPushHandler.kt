package app.push2

import android.content.Context
import app.chat2.ThirdPartyChatNotifier
import app.chat2.UnreadCountSource
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.info
import app.push.PushMessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import im.threads.ui.ChatCenterPushMessageHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ChatPushHandler(
    private val chatCenterPushMessageHelper: ChatCenterPushMessageHelper
) : PushMessageHandler, KoinComponent, Loggable by LoggerFactory.create() {
    val counterStore: UnreadCountSource by inject()
    val cacheStore: ThirdPartyChatNotifier by inject()

    /**
     * Returns false for any message whose "origin" data field is not "threads", so other handlers
     * can take it; true means this handler consumed it.
     */
    override fun handleMessage(firebaseMessagingService: FirebaseMessagingService, message: RemoteMessage): Boolean {
        val isThreadsPush = message.data["origin"] == "threads"
        if (logEnabled) info { "Push received: $isThreadsPush" }
        if (!isThreadsPush) return false

        val context = firebaseMessagingService.applicationContext
        incrementCounter(context)
        chatCenterPushMessageHelper.process(firebaseMessagingService, message.data)
        return true
    }

    /**
     * Reports the current unread count plus one, so a stored count of 2 is published as 3 before
     * the push is processed.
     */
    fun incrementCounter(applicationContext: Context) {
        val currentCount = counterStore.observeCount().value
        cacheStore.notifyThirdPartyChatCount(applicationContext, currentCount + 1)
    }
}
