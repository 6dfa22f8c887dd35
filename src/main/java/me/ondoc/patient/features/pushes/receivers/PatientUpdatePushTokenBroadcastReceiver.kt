/*
 * Relays a new push token from sendTokenUpdate, through a broadcast to this receiver, into a
 * JobScheduler job that runs PatientPushTokenRegistrationJobService once any network is available.
 * The action name is the package name plus UPDATE_PUSH_TOKEN, and onReceive acts only on that
 * action. The intent is handled on a background task, and the token is copied into the job's
 * extras so the service can read it when it runs.
 */
package me.ondoc.patient.features.pushes.receivers

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import hv0.IntentFactory
import ig0.JobIdCounter
import iw0.KoinHost
import iw0.inject
import jj0.AppInfo
import app.logging.Loggable
import jy0.log
import me.ondoc.patient.features.pushes.services.PatientPushTokenRegistrationJobService
import tu.TaskRunner

class PatientUpdatePushTokenBroadcastReceiver : BroadcastReceiver(), Loggable {

    companion object : Loggable, KoinHost {

        private val updateActionName by lazy { "${koinDependency.packageName}.UPDATE_PUSH_TOKEN" }
        private val koinDependency: AppInfo by inject()

        fun sendTokenUpdate(context: Context, token: String) {
            val intent = IntentFactory.create(context, updateActionName, PatientUpdatePushTokenBroadcastReceiver::class.java).apply {
                putExtra("extra::push_token", token)
            }
            context.sendBroadcast(intent)
        }
    }

    override val logEnabled: Boolean = true

    override fun onReceive(context: Context, intent: Intent) {
        log { "Intent received: ${intent.action}" }

        TaskRunner.runInBackground(context) {
            // A missing token becomes an empty string and is still scheduled rather than dropped.
            val token = intent.getStringExtra("extra::push_token").orEmpty()

            // Any other action is received and logged but otherwise ignored.
            when (intent.action) {
                updateActionName -> scheduleTokenRegistration(context, token)
            }
        }
    }

    @SuppressLint("NewApi")
    private fun scheduleTokenRegistration(context: Context, token: String) {
        val serviceComponent = ComponentName(context, PatientPushTokenRegistrationJobService::class.java)
        // JobInfo extras must be a PersistableBundle, not the intent's Bundle, so the token is
        // copied across.
        val extra = PersistableBundle().apply {
            putString("extra::push_token", token)
        }
        // Read-then-increment hands each job a new id, since scheduling under an existing id
        // replaces that job; for example, counter 5 gives job 5 and leaves 6 for the next token.
        val id = JobIdCounter.get()
        JobIdCounter.set(id + 1)

        val builder = JobInfo.Builder(id, serviceComponent)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setExtras(extra)
        // schedule returns success or failure, which is only logged here, so a rejected job is not
        // retried.
        val result = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(builder.build())

        log { "Schedule result: $result" }
    }
}
