/*
 * Keeps a single notification for the unread count of clinic system chat messages, posted and
 * cancelled under the fixed id 456. showUnreadNotification clears it through cancel2 when the
 * count is zero. Otherwise it posts a pluralised count that opens the clinic system chat
 * notifications list.
 */
package app.notifications

import android.app.PendingIntent
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.bootstrap.AppConfig
import app.branding.BrandColors
import app.branding.BrandStrings
import app.socket2.NotificationChannelIds as NotificationChannels
import app.extensions.getNotificationManager
import app.extensions.resolveColor
import app.koin.KoinAware
import app.koin.get
import app.resources.PluralRes
import me.ondoc.patient.ui.screens.notifications.ClinicSystemChatNotificationsListActivity

object RenmeRixNotifications : ClinicNotificationCanceller, KoinAware {

    override fun cancel2(context: Context) {
        val notificationManager = context.getNotificationManager()
        // This id must match the one passed to notify in showUnreadNotification, or the posted
        // notification would not be cleared.
        notificationManager.cancel(456)
    }

    fun showUnreadNotification(context: Context, unreadCount: Int) {
        if (unreadCount == 0) {
            cancel2(context)
            return
        }
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent on
        // every update.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            ClinicSystemChatNotificationsListActivity.createIntent(context),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // The count is passed both to choose the plural form and as the format argument, so a
        // count of 3 selects the plural form and fills in 3.
        val text = context.resources.getQuantityString(
            PluralRes.label_notification_clinic_system_chat,
            unreadCount,
            unreadCount
        )

        val config = get<AppConfig>()
        val builder = NotificationCompat.Builder(context, NotificationChannels.CHANNEL_ID)
            .setSmallIcon(config.icSmallNotification)
            .setContentTitle(context.getString(BrandStrings.app_name))
            .setColor(context.resolveColor(BrandColors.primary))
            .setAutoCancel(true)
            .setContentText(text)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(pendingIntent)

        context.getNotificationManager().notify(456, builder.build())
    }

}
