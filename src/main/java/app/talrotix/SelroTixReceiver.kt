/*
 * Relays the socket service's local broadcasts to the home screen and must be registered and
 * unregistered around the activity's lifecycle. The seven doctors-online queue and event actions
 * call onDoctorOnDutyUpdate, the feed action calls onFeedUpdate, and a ping is answered by
 * broadcasting the service's own intent. Every broadcast that passes the gate ends with goBack on
 * the activity. That cast throws a ClassCastException unless the activity is a HomeScreen.
 */
package app.talrotix

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.koin.KoinAware
import app.koin.inject
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.loge
import app.socket.CallConnection
import me.ondoc.patient.ui.screens.home.HomeContentActivity as HomeScreen

class SelroTixReceiver(
    val activity: Activity,
    val onFeedUpdate: () -> Unit,
    val onDoctorOnDutyUpdate: () -> Unit,
    val checkIfShouldHandleIntent: () -> Boolean
) : Loggable by LoggerFactory.create(), KoinAware {

  private val selroTixService: CallConnection by inject()

  /**
   * The manager is created on first use from the activity's context.
   */
  private val broadcastManager: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(activity) }

  /**
   * The filter lists nine actions, and each must match its branch below exactly. The ping action
   * has a single colon before "ping", unlike the others.
   */
  private val intentFilter: IntentFilter by lazy {
    val filter = IntentFilter()
    filter.addAction("socket_service::action::doctors_online_queue_created")
    filter.addAction("socket_service::action::doctors_online_queue_completed")
    filter.addAction("socket_service::action::doctors_online_queue_canceled")
    filter.addAction("socket_service::action::doctors_online_event_upcoming")
    filter.addAction("socket_service::action::doctors_online_event_started")
    filter.addAction("socket_service::action::doctors_online_event_completed")
    filter.addAction("socket_service::action::doctors_online_event_canceled")
    filter.addAction("socket_service::action:ping")
    filter.addAction("socket_service::action::feed_updated")
    filter
  }

  private val receiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // The gate is checked for each broadcast. When it returns false, the callbacks and goBack
      // are both skipped.
      if (!checkIfShouldHandleIntent.invoke()) return
      when (intent.action) {
        "socket_service::action::doctors_online_queue_created" -> onDoctorOnDutyUpdate.invoke()
        "socket_service::action::doctors_online_queue_completed" -> onDoctorOnDutyUpdate.invoke()
        "socket_service::action::doctors_online_queue_canceled" -> onDoctorOnDutyUpdate.invoke()
        "socket_service::action::doctors_online_event_upcoming" -> onDoctorOnDutyUpdate.invoke()
        "socket_service::action::doctors_online_event_started" -> onDoctorOnDutyUpdate.invoke()
        "socket_service::action::doctors_online_event_completed" -> onDoctorOnDutyUpdate.invoke()
        "socket_service::action::doctors_online_event_canceled" -> onDoctorOnDutyUpdate.invoke()
        "socket_service::action::feed_updated" -> onFeedUpdate.invoke()
        "socket_service::action:ping" -> {
          loge { "Ping received" }
          // The reply goes out through the same local manager.
          broadcastManager.sendBroadcast(selroTixService.createServiceIntent())
        }
      }
      (activity as HomeScreen).goBack()
    }
  }

  /**
   * Calling this again before unregister adds no second registration only if the manager ignores
   * duplicates, so keep the calls paired.
   */
  fun register() {
    broadcastManager.registerReceiver(receiver, intentFilter)
  }

  fun unregister() {
    broadcastManager.unregisterReceiver(receiver)
  }
}
