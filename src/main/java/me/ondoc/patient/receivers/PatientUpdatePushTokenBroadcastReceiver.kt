/*
 * Passes a new push token from a broadcast to a background job. sendUpdateBroadcast sends an
 * intent whose action is prefixed with the app id and carries the token. For that action only,
 * onReceive schedules PatientPushTokenRegistrationJobService with the token in its extras and
 * requires some network. Job ids come from the ValueHolderA counter it shares with the medication
 * receiver.
 */
package me.ondoc.patient.receivers

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import app.config2.AppBuildConfig
import app.koin.KoinAware
import app.koin.inject
import app.logging.Loggable
import app.logging.Logger2
import app.socket2.createIntent
import me.ondoc.patient.services.PatientPushTokenRegistrationJobService
import startup.ContextRunner
import valuestore.ValueHolderA

class PatientUpdatePushTokenBroadcastReceiver : BroadcastReceiver(), Loggable {

    override val logEnabled: Boolean = true

    override fun onReceive(context: Context, intent: Intent) {
        if (logEnabled) {
            Logger2.debug(loggerTag, "Intent received: ${intent.action}")
        }
        ContextRunner.run(context) {
            val token = intent.getStringExtra(EXTRA_TAG_PUSH_TOKEN)
                .orEmpty()
            // Any other action is ignored.
            when (intent.action) {
                updateAction -> {
                    scheduleJob(context, token)
                }
            }
        }
    }

    @SuppressLint("NewApi")
    fun scheduleJob(context: Context, pushToken: String) {
        val componentName = ComponentName(context, PatientPushTokenRegistrationJobService::class.java)
        val persistableBundle = PersistableBundle().apply {
            // Same string as EXTRA_TAG_PUSH_TOKEN.
            putString("extra::push_token", pushToken)
        }
        // Post-increment on the shared counter gives this job a new id; a pending job with the
        // same id would be replaced.
        val jobId = ValueHolderA.value++
        val jobInfo = JobInfo.Builder(jobId, componentName)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setExtras(persistableBundle)

        // Планируем задачу
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val result = jobScheduler.schedule(jobInfo.build())
        if (logEnabled) {
            Logger2.debug(loggerTag, "Schedule result: $result")
        }
    }

    companion object : Loggable, KoinAware {

        private const val EXTRA_TAG_PUSH_TOKEN = "extra::push_token"

        /**
         * Koin resolves the config on first access to appInfo.
         */
        private val appInfoLazy = inject<AppBuildConfig>()
        val appInfo by appInfoLazy

        /**
         * The app id followed by ".UPDATE_PUSH_TOKEN", built once on first use.
         */
        private val updateActionLazy = lazy { "${appInfo.appId}.UPDATE_PUSH_TOKEN" }

        val updateAction by updateActionLazy

        fun sendUpdateBroadcast(context: Context, token: String) {
            // The sender and onReceive compare the same lazy value, so the actions match.
            val intent = createIntent(context, updateAction, PatientUpdatePushTokenBroadcastReceiver::class.java).apply {
                putExtra(EXTRA_TAG_PUSH_TOKEN, token)
            }
            context.sendBroadcast(intent)
        }
    }
}
