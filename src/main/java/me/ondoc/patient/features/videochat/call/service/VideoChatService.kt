/*
 * A started (unbound) Android service that keeps a video consultation in the foreground with an
 * ongoing notification. Callers use the companion helpers to send intents; onStartCommand reads
 * each intent's action and either starts the foreground notification, ends the call, or stops
 * itself. The notification's "end call" button sends the end-call action back to this same
 * service, which stops the service and reports Event.End to the injected CallController.
 * Dependencies come from Koin, and the base context is wrapped by Lokalise so the service's own
 * getString calls go through that wrapper.
 */
package me.ondoc.patient.features.videochat.call.service

import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder

import androidx.core.app.ServiceCompat

import com.lokalise.sdk.LokaliseContextWrapper

import dv.AppStrings

import mh0.CallController
import mh0.Event

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ox0.g_2

import ru.NotificationChannelProvider
import ru.NotificationResourceProvider

import wh0.IntentFactory

internal class VideoChatService : Service(), KoinComponent {

    /**
     * Koin's inject() is lazy, so each of these is resolved on first use, not when the service is
     * created.
     */
    private val resourceProvider: NotificationResourceProvider by inject()
    private val channelProvider: NotificationChannelProvider by inject()
    private val callController: CallController by inject()
    private val intentFactory: IntentFactory by inject()

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        // Work is done in onStartCommand.
    }

    override fun onDestroy() {
        // Nothing to do on destroy.
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // An intent with no action is ignored, and the service is not recreated if the system
        // kills it.
        val action = intent.action ?: return START_NOT_STICKY
        // Both start actions share the same handler; any unknown action maps to null and does
        // nothing.
        val callFunction = when (action) {
            ACTION_START_ONE_TO_ONE -> ::startCall
            ACTION_START_ONE_TO_MANY -> ::startCall
            ACTION_END_CALL -> ::endCall
            ACTION_STOP_SERVICE -> ::stopCall
            else -> null
        }
        callFunction?.invoke()
        return START_NOT_STICKY
    }

    private fun startCall() {
        val context = applicationContext
        val notification = buildNotification(context)
        // Foreground service types such as camera and microphone exist only from API 30, so older
        // devices start without a type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Id 1 is the notification id; calling again with the same id replaces the shown
            // notification.
            ServiceCompat.startForeground(this, 1, notification, FLAGS)
        } else {
            startForeground(1, notification)
        }
    }

    private fun buildNotification(context: Context): Notification {
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0 before building
        // this one, and FLAG_IMMUTABLE stops other apps from changing its intent.
        val activityPendingIntent = PendingIntent.getActivity(
            this, 0, intentFactory.create(this),
            PendingIntent.FLAG_CANCEL_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
        )

        // Tapping the notification action delivers ACTION_END_CALL to onStartCommand, which routes
        // it to endCall.
        val endCallIntent = PendingIntent.getService(
            context, 0, createEndCallIntent(this),
            PendingIntent.FLAG_CANCEL_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
        )

        val notification = Notification
            .Builder(context, channelProvider.channelId())
            .setContentTitle(getString(AppStrings.consultation_with_doctor))
            .setSubText(getString(AppStrings.videochat_notification_subtitle))
            .addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(
                        this,
                        resourceProvider.iconRes()
                    ),
                    context.getString(AppStrings.videochat_notification_end_call),
                    endCallIntent
                ).build()
            )
            .setContentIntent(activityPendingIntent)
            .setSmallIcon(resourceProvider.iconRes())
            .build()

        return notification
    }

    /**
     * Stops the service first, then tells the call controller to end the call.
     */
    private fun endCall() {
        stopSelf()
        callController.onEvent(Event.End)
    }

    private fun stopCall() {
        stopSelf()
    }

    /**
     * Wrapping here means getString on this service resolves strings through Lokalise.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    companion object {
        /**
         * Declares that the foreground service uses both the camera and the microphone.
         */
        private const val FLAGS = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA

        private const val ACTION_START_ONE_TO_ONE = "service_start.one-to-one"
        private const val ACTION_START_ONE_TO_MANY = "service_start.one-to-many"
        private const val ACTION_END_CALL = "end_call"
        private const val ACTION_STOP_SERVICE = "service_stop"

        internal fun createEndCallIntent(context: Context) =
            Intent(context.applicationContext, VideoChatService::class.java).apply {
                action = ACTION_END_CALL
            }

        /**
         * The only difference between the two start actions is whether the conference has multiple
         * users; both run startCall.
         */
        internal fun startVideoCallService(activity: Activity, isMultiUserConference: Boolean) {
            activity.startService(
                g_2.a(activity, VideoChatService::class.java).apply {
                    action = when (isMultiUserConference) {
                        true -> ACTION_START_ONE_TO_MANY
                        false -> ACTION_START_ONE_TO_ONE
                    }
                }
            )
        }

        /**
         * stopService stops the service directly without calling onStartCommand, so the action set
         * here is not dispatched there.
         */
        internal fun stopVideoChatService(activity: Activity) {
            activity.stopService(
                Intent(activity.applicationContext, VideoChatService::class.java).apply {
                    action = ACTION_STOP_SERVICE
                }
            )
        }
    }
}
