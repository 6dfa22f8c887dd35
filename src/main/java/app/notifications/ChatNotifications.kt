/*
 * Persists each incoming chat message through Realm and posts one summary notification per user
 * that opens the chats screen. showChatNotification reuses the user's stored notification id or
 * takes a new one from NotificationIdGenerator. It writes that id onto the model and caches the
 * model in a transaction, then counts unread chats and messages to choose the text. Finally it
 * plays the default notification ringtone and posts. cancel reads the same stored id for the
 * current user, so both methods rely on the cached model carrying it.
 */
package app.notifications

import android.app.PendingIntent
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.bootstrap.AppConfig
import app.branding.BrandColors
import app.branding.BrandStrings
import app.cache.ModelCacher
import app.socket2.NotificationChannelIds as NotificationChannels
import app.extensions.getNotificationManager
import app.extensions.resolveColor
import app.koin.KoinAware
import app.koin.get
import app.navigation2.ChatsNavItem
import app.resources.StringRes
import app.user.MutableUserIdSource
import io.realm.f1_2
import me.ondoc.data.models.NewChatMessageNotificationModel
import me.ondoc.patient.ui.screens.home.PatientHomeActivity

object ChatNotifications : ChatNotificationCanceller, KoinAware {

    override fun cancel(context: Context) {
        val notificationManager = context.getNotificationManager()

        // Falls back to user 1 and notification id 1 when there is no user id or no stored record,
        // so cancel targets an id in every case.
        val userId = get<MutableUserIdSource>().userId ?: 1L
        val realm = f1_2.a()
        val newChatMessageNotificationModel = NewChatMessageNotificationModel.Companion.getByUser(realm, userId)
        val notificationId = newChatMessageNotificationModel?.notificationId ?: 1

        notificationManager.cancel(notificationId)
        realm.close()
    }

    fun showChatNotification(context: Context, model: NewChatMessageNotificationModel) {
        val realm = f1_2.a()

        // One notification id per user, reused while that user has unread messages
        val notificationId = NewChatMessageNotificationModel.getByUser(realm, model.userId)?.notificationId
            ?: NotificationIdGenerator.nextNotificationId()

        try {
            realm.beginTransaction()
            // The id is written onto the model inside the transaction, so the cached record
            // carries it for cancel and for the next message from this user.
            model.notificationId = notificationId
            model.id = model.messageId
            ModelCacher.cacheModel(realm, model)
            realm.commitTransaction()
        } catch (e: Throwable) {
            // A failed write is rolled back before the exception is rethrown, so the realm is not
            // left inside an open transaction.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }

        // Counting runs after the commit, so the new message is included. With 1 chat and 1
        // message the text names the sender. With 1 chat and 3 messages it uses many_new_from_one
        // with 3. With 2 chats and 5 messages it uses many_new_from_many with 5 and 2.
        val messageCount = NewChatMessageNotificationModel.getCountAllUnreadChats(realm, model.userId)
        val allMessageCount = NewChatMessageNotificationModel.getAllMessageCount(realm, model.userId)
        val text = if (messageCount == 1) {
            if (allMessageCount == 1) {
                context.getString(StringRes.one_new_from_one, model.senderName)
            } else {
                context.getString(StringRes.many_new_from_one, allMessageCount, model.senderName)
            }
        } else {
            context.getString(StringRes.many_new_from_many, allMessageCount, messageCount)
        }

        val extras = HashMap<String, Any>()
        extras["extra::chat_id"] = model.chatId
        extras["extra::user_id"] = model.userId

        val systemIntent = PatientHomeActivity.buildIntent(context, ChatsNavItem, extras)
        // Request code 0 with FLAG_CANCEL_CURRENT means each new chat notification replaces any
        // earlier matching PendingIntent, so a tap carries the latest chat and user ids.
        val systemPendingIntent = PendingIntent.getActivity(
            context, 0, systemIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val uri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val r: Ringtone = RingtoneManager.getRingtone(context, uri)
        r.play()

        val config = get<AppConfig>()
        val builder = NotificationCompat.Builder(context, NotificationChannels.CHANNEL_ID)
            .setSmallIcon(config.icSmallNotification)
            .setContentTitle(context.getString(BrandStrings.app_name))
            .setColor(context.resolveColor(BrandColors.primary))
            .setAutoCancel(true)
            .setNumber(model.badge)
            .setContentText(text)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(systemPendingIntent)

        context.getNotificationManager().notify(model.notificationId, builder.build())

        realm.close()
    }

}
