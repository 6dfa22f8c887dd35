/*
 * Handles time-zone broadcasts by scheduling follow-up work. onReceive moves the work onto runOnIo
 * and then picks a path by action. The custom update action and the system time-zone change
 * enqueue a JobScheduler job for TimeZoneUpdateJobService. The reschedule action is handed to
 * TimeZoneUpdater.scheduleUpdate.
 */
package me.ondoc.patient.receivers

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import async.runOnIo
import app.config2.AppBuildConfig
import app.logging.Loggable
import app.logging.Logger
import me.ondoc.patient.services.TimeZoneUpdateJobService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.socket.TimeZoneUpdater
import valuestore.ValueHolderA as ValueHolder

class TimeZoneBroadcastReceiver : BroadcastReceiver(), Loggable {

    companion object : KoinComponent {

        /**
         * Resolved through Koin on first read, so AppBuildConfig must be registered before the
         * receiver first handles an intent.
         */
        val rescheduleAction: String by lazy {
            get<AppBuildConfig>().appId + ".RESCHEDULE_TIMEZONE_UPDATE"
        }

        val updateAction: String by lazy {
            get<AppBuildConfig>().appId + ".UPDATE_TIMEZONE"
        }
    }

    @SuppressLint("NewApi")
    fun scheduleUpdateJob(context: Context) {
        val component = ComponentName(context, TimeZoneUpdateJobService::class.java)
        // Each scheduled job takes the next id from the shared counter
        val jobId = synchronized(ValueHolder) {
            val id = ValueHolder.value
            ValueHolder.value ++
            id
        }
        // The job only requires some network connection and sets no delay or period, so it can run
        // once any network is available.
        val jobBuilder = JobInfo.Builder(jobId, component)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        // JobScheduler returns RESULT_SUCCESS or RESULT_FAILURE here, and the value is only
        // logged.
        val schedule = jobScheduler.schedule(jobBuilder.build())
        if (logEnabled) {
            Logger.debug(loggerTag, "Schedule result: $schedule")
        }
    }

    override val logEnabled: Boolean
        get() = true

    override fun onReceive(context: Context, intent: Intent) {
        if (logEnabled) {
            Logger.debug(loggerTag, "Intent received: ${intent.action}")
        }

        context.runOnIo {
            // An intent with any other action, including a null action, matches no branch and is
            // ignored.
            when (intent.action) {
                updateAction,
                Intent.ACTION_TIMEZONE_CHANGED -> {
                    scheduleUpdateJob(context)
                }

                rescheduleAction -> {
                    TimeZoneUpdater.scheduleUpdate(context)
                }
            }
        }

    }
}
