/*
 * Runs a call as a foreground service: the start action posts a notification that opens the call
 * activity when tapped, and the stop action stops the service. The notification's channel id and
 * group key come from the Koin-injected ChannelConfig and Session, which are resolved on first use
 * in buildNotification.
 */
package app.melbevex

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.provider.Settings
import app.bootstrap.ChannelConfig
import app.bootstrap.Session
import androidx.core.app.NotificationCompat
import me.ondoc.patient.ui.screens.chats.video.MelbevexCallActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CallForegroundService : Service(), KoinComponent {

    // Resolved lazily from the component's own scope, or from the root scope otherwise
    private val session: Session by inject()

    val channelConfig: ChannelConfig by inject()

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // A missing or unknown action matches neither branch and changes nothing.
        when (intent.action) {
            "com.melbevex.videoconf.service_start" -> {
                val consultationsVideo = applicationContext.getString(R.string.consultations_video)
                val notification = buildNotification(consultationsVideo, applicationContext)
                // A fixed id of 1 means a repeated start replaces the notification already shown.
                startForeground(1, notification)
            }
            "com.melbevex.videoconf.service_stop" -> {
                stopSelf()
            }
        }
        // The system won't recreate the service on its own after killing it.
        return START_NOT_STICKY
    }

    fun buildNotification(text: String, context: Context): Notification {
        val notificationIntent = Intent(context, MelbevexCallActivity::class.java)
        // Request code 0 with an immutable flag; the activity intent carries no extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        return NotificationCompat.Builder(context, channelConfig.id)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setGroup(session.id)
            .build()
    }

    override fun onDestroy() {
    }
}
