/*
 * Turns a local broadcast for one message-read action into a plain callback. A listener is
 * installed and the receiver registered together, and stop clears the listener and unregisters the
 * receiver.
 */
package app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.navigation2.MessageReadObserver

class MessageReadReceiver(private val context: Context) : MessageReadObserver {
    private var messageReadCallback: (() -> Unit)? = null

    /**
     * The LocalBroadcastManager is fetched on first register or unregister, not when this object
     * is constructed.
     */
    private val localBroadcastManager: Lazy<LocalBroadcastManager> = lazy { LocalBroadcastManager.getInstance(context) }

    private val filter = IntentFilter().apply {
        addAction("socket_service::action::message_read")
    }
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the single action in the filter triggers the callback; a null callback means
            // nothing runs.
            when (intent.action) {
                "socket_service::action::message_read" -> messageReadCallback?.invoke()
            }
        }
    }

    override fun setOnMessageReadListener(onMessageRead: () -> Unit) {
        messageReadCallback = onMessageRead
        localBroadcastManager.value.registerReceiver(receiver, filter)
    }

    override fun stop() {
        // The callback is cleared before unregistering, so no stale listener survives stop.
        messageReadCallback = null
        localBroadcastManager.value.unregisterReceiver(receiver)
    }
}
