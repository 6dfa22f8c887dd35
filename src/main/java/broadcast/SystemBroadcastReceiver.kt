package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

/**
 * Listens to a system broadcast while in composition: the receiver is registered on entry and
 * unregistered when it leaves; each matching intent calls the latest [onSystemEvent].
 */
@Composable
fun SystemBroadcastReceiver(intentAction: String, onSystemEvent: (Intent?) -> Unit) {
    val context = LocalContext.current
    val currentOnSystemEvent by rememberUpdatedState(onSystemEvent)
    DisposableEffect(context, intentAction) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) = currentOnSystemEvent(intent)
        }
        context.registerReceiver(receiver, IntentFilter(intentAction))
        onDispose { context.unregisterReceiver(receiver) }
    }
}
