package async

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs [block] off the main thread, on the IO dispatcher; the caller does not wait for it. */
fun Context.runOnIo(block: () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch { block() }
}
