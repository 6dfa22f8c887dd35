/*
 * Builds the intents behind a medicine reminder's take, postpone and skip buttons, and handles
 * them when tapped. Each action string is prefixed with the package name from the injected
 * AppInfo. onReceive reads the MedicinePushAction back out of the intent, hands its path to
 * PushActionWorker, and then dismisses the notification whose id travelled in the same intent.
 */
package me.ondoc.patient.features.pushes.domain.medicine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import hg0.MedicinePushAction
import hv0.IntentFactory
import iw0.KoinHost
import iw0.inject
import jj0.AppInfo
import app.logging.Loggable
import me.ondoc.patient.features.pushes.domain.PushActionWorker
import rx0.NotificationManagerCompat

class MedicineBroadcastReceiver : BroadcastReceiver() {

    companion object : Loggable, KoinHost {

        /**
         * Lazy, so the injected koinDependency is first read only when an action name is needed;
         * the three names differ only by suffix.
         */
        private val postponeActionName by lazy { "${koinDependency.packageName}.action_medicine_postpone_medication" }
        private val skipActionName by lazy { "${koinDependency.packageName}.action_medicine_skip_medication" }
        private val takeActionName by lazy { "${koinDependency.packageName}.action_medicine_take_medication" }

        private val koinDependency: AppInfo by inject()

        fun createPushIntent(
            context: Context,
            medicinePushAction: MedicinePushAction,
            medicamentReceptionId: Long,
            notificationId: Int
        ): Intent {
            val action = when (medicinePushAction) {
                is MedicinePushAction.Take -> takeActionName
                is MedicinePushAction.Postpone -> postponeActionName
                is MedicinePushAction.Skip -> skipActionName
            }

            // These extra keys must match the strings read in onReceive; a typo on either side
            // silently drops the tap.
            return IntentFactory.create(context, action, MedicineBroadcastReceiver::class.java).apply {
                putExtra("PUSH_ACTION", medicinePushAction)
                putExtra("extra::medicine_id", medicamentReceptionId)
                putExtra("NOTIFICATION_ID", notificationId)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The typed getParcelableExtra overload exists only from API 33 on
        val pushAction = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("PUSH_ACTION", MedicinePushAction::class.java)
        } else {
            intent.getParcelableExtra<MedicinePushAction>("PUSH_ACTION")
        }

        // A missing or unreadable action extra makes the whole tap a no-op, and the notification
        // stays visible.
        pushAction?.also {
            PushActionWorker.enqueue(context, it.path)

            // A missing id falls back to 0; cancelling with a null tag only matches notifications
            // posted without a tag.
            val notificationId = intent.getIntExtra("NOTIFICATION_ID", 0)
            NotificationManagerCompat.from(context).cancel(null, notificationId)
        }
    }
}
