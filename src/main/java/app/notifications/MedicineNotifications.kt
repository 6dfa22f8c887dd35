/*
 * Turns a medicine-intake push payload into a reminder notification with take and postpone
 * actions. handlePayload parses the JSON, reads the reception id, daily-time id, user id and
 * optional text, and passes them to showMedicineNotification. That method takes a fresh id from
 * NotificationIdGenerator and builds a launch PendingIntent to the medicine screen. It also builds
 * two broadcast PendingIntents from MedicineBroadcastReceiver that carry the same id, then posts
 * the notification with the daily-time id as its tag.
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
import app.logging.Loggable
import app.logging.Logger2
import app.navigation2.MedicineNavItem
import app.res.DrawableIds
import app.resources.StringRes
import com.google.gson.JsonParser
import me.ondoc.patient.receivers.MedicineBroadcastReceiver
import me.ondoc.patient.ui.screens.home.PatientHomeActivity

object MedicineNotifications : Loggable, KoinAware {

    fun showMedicineNotification(
        context: Context,
        medicamentReceptionId: Long,
        medicationTimeId: Long,
        userId: Long,
        text: String,
    ) {
        val launchIntent = PatientHomeActivity.buildIntent(context, MedicineNavItem, null, userId)
        // The same fresh id serves as the notification id and as the request code of all three
        // PendingIntents. Earlier reminders used other ids, so FLAG_CANCEL_CURRENT does not
        // replace their intents.
        val notificationId = NotificationIdGenerator.nextNotificationId()
        val launchPendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            launchIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The notification id is passed into the broadcast so that the receiver can refer to this
        // notification once an action is chosen.
        val takeIntent = MedicineBroadcastReceiver.createTakeIntent(
            context,
            medicamentReceptionId,
            medicationTimeId,
            notificationId,
            userId
        )
        val takePendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            takeIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val postponeIntent = MedicineBroadcastReceiver.createPostponeIntent(
            context,
            medicamentReceptionId,
            medicationTimeId,
            notificationId,
            userId
        )
        val postponePendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            postponeIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val config = get<AppConfig>()
        val builder = NotificationCompat.Builder(context, NotificationChannels.CHANNEL_ID)
            .setSmallIcon(config.icSmallNotification)
            .setContentTitle(context.getString(BrandStrings.app_name))
            .setColor(context.resolveColor(BrandColors.primary))
            .setAutoCancel(true)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .addAction(
                DrawableIds.ic_checked,
                context.getString(StringRes.medicine_push_intake_action_take),
                takePendingIntent
            )
            .addAction(
                DrawableIds.ic_small_clock,
                context.getString(StringRes.medicine_push_intake_action_postpone),
                postponePendingIntent
            )
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(launchPendingIntent)
        // Public visibility lets the full reminder text show on the lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // The notification is identified by tag and id together, so cancelling it needs the
        // daily-time id string as well as the notification id.
        context.getNotificationManager().notify(medicationTimeId.toString(), notificationId, builder.build())
    }

    fun handlePayload(context: Context, payload: String) {
        val payloadObject = JsonParser().parse(payload).asJsonObject
        if (logEnabled) {
            Logger2.debug(loggerTag, "Payload: $payload\nParsed payload: $payloadObject")
        }
        // The three id fields are required. Only text may be absent, in which case the default
        // medicament string from StringRes is used.
        val medicamentReceptionId = payloadObject.get("medicament_reception_id").asLong
        val medicationTimeId =
            payloadObject.get("medicament_reception_daily_time_id").asLong
        val userId = payloadObject.get("user_id").asLong
        val textElement = payloadObject.get("text")
        val text: String = textElement?.asString ?: context.getString(StringRes.notifications_medicament)
        if (logEnabled) {
            Logger2.debug(
                loggerTag,
                "MedicinePushesHelper\nmedicamentReceptionId: $medicamentReceptionId\nmedicationTimeId: $medicationTimeId\ntext: $text"
            )
        }
        showMedicineNotification(context, medicamentReceptionId, medicationTimeId, userId, text)
    }
}
