/*
 * Handles the "take" and "postpone" actions attached to medication notifications. The companion
 * builds these intents with extras for the notification id, medicine reception id, medication time
 * id and user id. onReceive cancels the matching notification and passes the ids to a JobScheduler
 * job for PatientMedicationPushProcessingJobService, which needs some network. Action names get
 * the app id from Koin as a prefix, looked up the first time they are used. Job ids come from the
 * counter ValueHolderA.value, which the push-token receiver also increments.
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
import app.extensions.getNotificationManager
import app.koin.KoinAware
import app.koin.get
import app.logging.Loggable
import app.logging.Logger2
import app.socket2.IntentFactory
import me.ondoc.patient.services.PatientMedicationPushProcessingJobService
import startup.ContextRunner
import valuestore.ValueHolderA

class MedicineBroadcastReceiver : BroadcastReceiver(), Loggable {

    override val logEnabled: Boolean = true

    override fun onReceive(context: Context, intent: Intent) {
        if (logEnabled) {
            Logger2.debug(loggerTag, "Intent received: ${intent.action}")
        }
        val appContext = context.applicationContext
        ContextRunner.run(appContext) {
            when (intent.action) {
                // Any other action is ignored. This comparison is the first read of the lazy
                // action names, so it triggers the Koin lookup.
                takeAction, postponeAction -> {
                    // If an extra is missing, the notification id falls back to 1 and the
                    // medication time id to -1.
                    val notificationId = intent.getIntExtra(EXTRA_TAG_NOTIFICATION_ID, 1)
                    val medicationTimeId = intent.getLongExtra(EXTRA_TAG_MEDICATION_TIME_ID, -1L)
                    // Cancels by tag and id together, with the medication time id as text for the
                    // tag; a medication time id of 42 cancels tag "42".
                    context.getNotificationManager().cancel(medicationTimeId.toString(), notificationId)
                    scheduleJob(context, intent)
                }
            }
        }
    }

    @SuppressLint("NewApi")
    fun scheduleJob(context: Context, intent: Intent) {
        val componentName = ComponentName(context, PatientMedicationPushProcessingJobService::class.java)
        // The keys are the same strings as the EXTRA_TAG constants. Missing ids are stored as -1,
        // and the notification id is not passed on.
        val persistableBundle = PersistableBundle().apply {
            putString("extra::action", intent.action)
            putLong("extra::medicine_id",
                intent.getLongExtra(EXTRA_TAG_MEDICINE_ID, -1L))
            putLong("extra::medication_time_id",
                intent.getLongExtra(EXTRA_TAG_MEDICATION_TIME_ID, -1L))
            putLong("extra::user_id",
                intent.getLongExtra(EXTRA_TAG_USER_ID, -1L))
        }
        // Post-increment: this job takes the current value and the counter moves on, so
        // back-to-back schedules get different ids. JobScheduler replaces a pending job that has
        // the same id.
        val jobId = ValueHolderA.value++
        val jobInfo = JobInfo.Builder(jobId, componentName)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setExtras(persistableBundle)

        // Планируем задачу
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // JobScheduler returns RESULT_SUCCESS or RESULT_FAILURE, and the result is only logged.
        val result = jobScheduler.schedule(jobInfo.build())
        if (logEnabled) {
            Logger2.debug(loggerTag, "Schedule result: $result")
        }
    }

    companion object : Loggable, KoinAware {

        const val EXTRA_TAG_NOTIFICATION_ID = "extra::notification_id"
        const val EXTRA_TAG_MEDICINE_ID = "extra::medicine_id"
        const val EXTRA_TAG_MEDICATION_TIME_ID = "extra::medication_time_id"
        const val EXTRA_TAG_USER_ID = "extra::user_id"

        /**
         * lazy delays the Koin lookup until first access; the action is the app id followed by
         * ".action_medicine_take_medication".
         */
        private val takeActionLazy = lazy { "${get<AppBuildConfig>().appId}.action_medicine_take_medication" }
        private val postponeActionLazy = lazy { "${get<AppBuildConfig>().appId}.action_medicine_postpone_medication" }
        val takeAction by takeActionLazy
        val postponeAction by postponeActionLazy

        fun createTakeIntent(
            context: Context,
            medicamentReceptionId: Long,
            medicationTimeId: Long,
            notificationId: Int,
            userId: Long,
        ): Intent = buildActionIntent(context, takeAction, medicamentReceptionId, medicationTimeId, notificationId, userId)

        fun createPostponeIntent(
            context: Context,
            medicamentReceptionId: Long,
            medicationTimeId: Long,
            notificationId: Int,
            userId: Long,
        ): Intent = buildActionIntent(context, postponeAction, medicamentReceptionId, medicationTimeId, notificationId, userId)

        /**
         * onReceive and scheduleJob read the extras back under these same keys, so the constants
         * must stay in step.
         */
        fun buildActionIntent(
            context: Context,
            action: String,
            medicamentReceptionId: Long,
            medicationTimeId: Long,
            notificationId: Int,
            userId: Long,
        ): Intent = IntentFactory.create(context, action, MedicineBroadcastReceiver::class.java).apply {
            putExtra(EXTRA_TAG_NOTIFICATION_ID, notificationId)
            putExtra(EXTRA_TAG_MEDICINE_ID, medicamentReceptionId)
            putExtra(EXTRA_TAG_MEDICATION_TIME_ID, medicationTimeId)
            putExtra(EXTRA_TAG_USER_ID, userId)
        }
    }
}
