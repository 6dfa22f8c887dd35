/*
 * Turns incoming Firebase push messages into Android notifications for the patient app, and
 * forwards new push tokens by broadcast. onCreate blocks until app initialization finishes and
 * then fills the two lateinit fields, which the auth check and the chat handler read.
 * onMessageReceived first offers each message to an injected handler, then drops it unless an auth
 * token exists and the message has an id. It then picks a handler by the "category" data field,
 * and any category it does not match falls through to the generic text notification. The chat and
 * generic paths also push the current unread count to the third-party chat notifier.
 */
package me.ondoc.patient.services

import android.app.PendingIntent
import android.provider.Settings
import androidx.core.app.NotificationCompat
import chat2.PatientClinicsApi
import app.bootstrap.AppInjector
import app.bootstrap.DependencyAccess
import app.bootstrap.ReferralState as NotificationChannels
import app.socket2.NotificationChannelIds
import app.chat2.ThirdPartyChatNotifier
import app.chat2.UnreadCountSource
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import app.socket.hasAuthToken
import design.R as DesignR
import app.extensions.getColorCompat
import app.extensions.getNotificationManager
import app.logging.Loggable
import app.logging.Logger2
import me.ondoc.data.api.GsonProvider
import me.ondoc.data.models.NewChatMessageNotificationModel
import app.startup.AppInitProvider
import me.ondoc.patient.receivers.PatientUpdatePushTokenBroadcastReceiver
import me.ondoc.patient.ui.screens.home.PatientHomeActivity
import me.ondoc.platform.config.JsonConfig
import app.navigation2.EventsNavItem
import app.navigation2.LoyaltyNavItem
import app.notifications.ChatNotifications
import app.notifications.RenmeRixNotifications
import app.notifications.MedicineNotifications
import app.notifications.NotificationIdGenerator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.push.PushMessageHandler
import resources.R as ResourcesR
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource

class PatientFirebaseMessagingService : FirebaseMessagingService(), KoinComponent, Loggable {

    lateinit var api: PatientClinicsApi

    /**
     * Read by the auth check and by handleChatMessage for the active-chat key; it must be set in
     * onCreate before any message is handled.
     */
    lateinit var chest: KeyValueStorage

    val chatStore: MutableUserIdSource by inject()
    val pushFilter: PushMessageHandler by inject()
    val badgeCounter: UnreadCountSource by inject()
    private val jsonConfig: JsonConfig by lazy { AppInjector.jsonConfig }

    override fun onCreate() {
        super.onCreate()

        (application as AppInitProvider).appInit().awaitAppInitBlocking()
        // These lookups run only after the blocking wait for app init above, so the dependencies
        // they return are ready.
        api = DependencyAccess.getSettingsStore()
        chest = DependencyAccess.getEventTracker()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // When the handler returns true, processing stops here, before the auth and message id
        // checks.
        if (pushFilter.handleMessage(this, message)) return

        val messageId = message.messageId
        val data = message.data
        if (!hasAuthToken(chest, chatStore)) return
        if (messageId == null) return
        if (logEnabled) Logger2.info(loggerTag, "FCM Message received: " + messageId)

        val category = data["category"]
        if (logEnabled) Logger2.info(loggerTag, "FCM Message category = $category")

        // The whole data map becomes one JSON object of string values. For example, data
        // {"unread_count": "3"} becomes {"unread_count":"3"}, which handleUnreadCount later reads
        // with asInt as 3.
        val payload = GsonProvider.getGson().toJson(data)
        if (logEnabled) Logger2.info(loggerTag, "FCM Message payload:$payload")
        if (payload.isNullOrEmpty()) return

        // Categories match by exact string and every branch returns, so only a null or unlisted
        // category reaches handleGenericNotification.
        when (category) {
            "VIDEO_CHAT_NEW_SESSION" -> {
                ignoreVideoChatEvent()
                return
            }

            "VIDEO_CHAT_SESSION_ACCEPTED" -> {
                ignoreVideoChatEvent()
                return
            }

            "VIDEO_CHAT_SESSION_DECLINED" -> {
                ignoreVideoChatEvent()
                return
            }

            "VIDEO_CHAT_SESSION_CANCELED" -> {
                ignoreVideoChatEvent()
                return
            }

            "MEDICAMENT_RECEPTION_NOTIFICATION" -> {
                handleMedicamentReception(payload)
                return
            }

            "CHAT_MESSAGE_NOTIFICATION" -> {
                handleChatMessage(payload)
                return
            }

            "CLINIC_PATIENT_NOTIFICATION" -> {
                handleUnreadCount(payload)
                return
            }

            "REVIEW_NOTIFICATION" -> {
                handleReviewNotification(data)
                return
            }
        }

        handleGenericNotification(data)
    }

    /**
     * Shows the unread-count notification only when the config flag is on. A missing or
     * non-numeric unread_count throws inside the try, so it is logged and no notification appears.
     */
    fun handleUnreadCount(payload: String) {
        if (!jsonConfig.isRenmeRixEnabled) return
        try {
            val parsedPayload = JsonParser().parse(payload).asJsonObject
            val unreadCount = parsedPayload["unread_count"].asInt
            if (logEnabled) Logger2.info(
                loggerTag,
                "Payload: " + payload + "\nParsed payload: " + parsedPayload + "\nUnread count: " + parsedPayload["unread_count"]
            )
            RenmeRixNotifications.showUnreadNotification(
                applicationContext,
                unreadCount
            )
        } catch (e: Exception) {
            Logger2.error(loggerTag, e, "Push parse error: $payload")
        }
    }

    fun handleMedicamentReception(payload: String) {
        MedicineNotifications.handlePayload(
            applicationContext,
            payload
        )
    }

    /**
     * Skips the notification while the user is in the chat the message belongs to, or while the
     * stored value is -1. Otherwise it shows the chat notification and refreshes the third-party
     * badge count.
     */
    fun handleChatMessage(payload: String) {
        val messageNotification =
            GsonProvider.getGson().fromJson(payload,
                NewChatMessageNotificationModel.clazz
            )

        // A missing key yields -2, which does not hit the -1 check and is then compared with the
        // message's chat id.
        val withChat = chest.getLong(
            "chat_room_state::active_chat",
            -2L
        )
        if (withChat == -1L) return
        if (withChat == messageNotification.chatId) return

        ChatNotifications.showChatNotification(this, messageNotification)
        // The count passed is the current value of the observed unread count at this moment.
        badgeUpdater.notifyThirdPartyChatCount(
            applicationContext,
            badgeCounter.observeCount().value
        )
    }

    /**
     * Builds a tap-to-open notification with the fixed review text. Tapping it opens the home
     * activity with user_id as the user id.
     */
    fun handleReviewNotification(data: Map<String, String>) {
        // This is null when user_id is absent, and the home intent is then built with no user id.
        val bookingId = data["user_id"]?.toLong()
        val title = getString(ResourcesR.string.visit_review)
        val intent = PatientHomeActivity.buildIntent(
            this,
            data = null,
            userId = bookingId
        )

        val notificationChannel = NotificationChannelIds.defaultChannelId()
        val notification = NotificationCompat.Builder(this, notificationChannel)
            .setSmallIcon(notificationChannels.smallIcon)
            .setContentTitle(getString(DesignR.string.app_name))
            .setColor(getColorCompat(DesignR.color.primary))
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setAutoCancel(true)
            .setContentText(title)

        // FLAG_IMMUTABLE is required when targeting Android 12 and later. FLAG_CANCEL_CURRENT
        // replaces an equal PendingIntent with the same request code.
        val notificationId = NotificationIdGenerator.nextNotificationId()
        val resIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        notification.setContentIntent(resIntent)

        getNotificationManager().notify(
            notificationId,
            notification.build()
        )
    }

    /**
     * Empty on purpose: the four video chat categories end here with no notification and no badge
     * update.
     */
    fun ignoreVideoChatEvent() {}

    /**
     * Posts the push's own text as an expandable notification. Its tap target depends on the
     * category and on whether event_id is present.
     */
    fun handleGenericNotification(data: Map<String, String>) {
        val text = data["text"]
        val serviceId = data["event_id"]
        val bookingId = data["user_id"]?.toLong()
        val category = data["category"]

        // With missing or empty text, nothing is shown and the badge is not updated.
        if (text.isNullOrEmpty()) return

        // For example, category LOYALTY_PROGRAM_TERMS_UPDATED opens the loyalty tab. Any other
        // category with event_id "42" opens the events tab, and with no event_id it opens the
        // plain home screen.
        val displayIntent = when (category) {
            "LOYALTY_PROGRAM_TERMS_UPDATED" -> {
                PatientHomeActivity
                    .buildIntent(
                        this,
                        navItem = LoyaltyNavItem,
                        data = null,
                        userId = bookingId
                    )
            }
            else -> {
                if (serviceId.isNullOrEmpty()) {
                    PatientHomeActivity.buildIntent(
                        this,
                        data = null,
                        userId = bookingId
                    )
                } else {
                    PatientHomeActivity
                        .buildIntent(
                            this,
                            navItem = EventsNavItem,
                            data = null,
                            userId = bookingId
                        )
                }
            }
        }

        val notification = NotificationCompat
            .Builder(this, NotificationChannelIds.defaultChannelId())
            .setSmallIcon(notificationChannels.smallIcon)
            .setContentTitle(this.getString(DesignR.string.app_name))
            .setColor(getColorCompat(DesignR.color.primary))
            .setAutoCancel(true)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))

        // The badge refresh runs before the notification is posted.
        badgeUpdater.notifyThirdPartyChatCount(
            applicationContext,
            badgeCounter.observeCount().value
        )

        // As in handleReviewNotification, one id serves as both the PendingIntent request code and
        // the notification id.
        val notificationId = NotificationIdGenerator.nextNotificationId()
        val resIntent = PendingIntent.getActivity(
            this,
            notificationId,
            displayIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        notification.setContentIntent(resIntent)

        val notificationManager =
            getNotificationManager()
        notificationManager.notify(notificationId, notification.build())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Blank tokens are dropped, and only a non-blank token is broadcast for upload.
        if (!token.isBlank()) {
            PatientUpdatePushTokenBroadcastReceiver.sendUpdateBroadcast(applicationContext, token)
        }
    }

    /**
     * Koin injects this lazily on first access, so declaring it after the methods that use it does
     * not matter.
     */
    val notificationChannels: NotificationChannels by inject()
    private val badgeUpdater: ThirdPartyChatNotifier by inject()

    /**
     * The companion also implements Loggable, with the tag "PushMessagesHandler" and logging
     * always on.
     */
    companion object : Loggable {
        override val logEnabled: Boolean
            get() = true
        override val loggerTag = "PushMessagesHandler"
    }

    override val logEnabled: Boolean
        get() = true
}
