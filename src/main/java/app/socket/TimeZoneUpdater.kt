/*
 * Schedules a one-shot wake-up alarm that broadcasts the update action to
 * TimeZoneBroadcastReceiver after a build-dependent delay, or sends that broadcast at once. Both
 * paths build the same explicit intent through createIntent.
 */
package app.socket

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import app.config2.AppBuildConfig
import app.extensions.getAlarmManager
import app.logging.Loggable
import app.logging.logd
import app.socket2.createIntent
import me.ondoc.patient.receivers.TimeZoneBroadcastReceiver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object TimeZoneUpdater : KoinComponent, Loggable {

    private val config: AppBuildConfig by inject()

    override val loggerTag: String
        get() = "TimeZoneUpdaterService"
    override val logEnabled: Boolean
        get() = true

    /**
     * Read at object initialization, so Koin must be started first. The value is 300000 ms (5 min)
     * for release and 10000 ms (10 s) otherwise, matching the log text.
     */
    val updateIntervalMs: Int = if (config.isRelease) 300000 else 10000

    fun scheduleUpdate(context: Context) {
        logd("Scheduling update")
        val intent = createIntent(context, TimeZoneBroadcastReceiver.updateAction, TimeZoneBroadcastReceiver::class.java)
        // FLAG_CANCEL_CURRENT with a fixed request code replaces any earlier pending intent for
        // this action, so repeated calls leave one alarm.
        val pendingIntent = PendingIntent.getBroadcast(context, 9876, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getAlarmManager()
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + updateIntervalMs, pendingIntent)
        logd("Update was scheduled in ${if (config.isRelease) "5 mins" else "10 sec"}")
    }

    fun sendUpdateBroadcast(context: Context) {
        val intent = createIntent(context, TimeZoneBroadcastReceiver.updateAction, TimeZoneBroadcastReceiver::class.java)
        context.sendBroadcast(intent)
    }
}
