/*
 * Fetches the current Firebase Cloud Messaging token asynchronously and hands a usable token to a
 * scheduled job. The completion listener handles three outcomes: a non-empty token is scheduled,
 * an empty one is only logged, and a failed task logs its exception. Info and debug logs depend on
 * logEnabled, but the error log is always written.
 */
package app.main

import android.content.Context
import app.logging.Loggable
import app.logging.Logger
import app.logging.LoggerFactory
import app.navigation2.ContextLauncher
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import me.ondoc.patient.receivers.PatientUpdatePushTokenBroadcastReceiver

class PushTokenUpdater : ContextLauncher, Loggable by LoggerFactory.create() {

    override fun launch(context: Context) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            onTokenComplete(context, it)
        }
    }

    private fun onTokenComplete(context: Context, task: Task<String>) {
        if (task.isSuccessful) {
            // The result is read only after isSuccessful is true.
            val token = task.result!!
            if (token.isNotEmpty()) {
                if (logEnabled) Logger.info(loggerTag, "FCM token $token")
                PatientUpdatePushTokenBroadcastReceiver().scheduleJob(context, token)
            } else {
                if (logEnabled) Logger.debug(loggerTag, "FCM token is empty")
            }
        } else {
            Logger.error(loggerTag, "FCM instance failed ${task.exception}")
        }
    }
}
