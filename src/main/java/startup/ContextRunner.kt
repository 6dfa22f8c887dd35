package startup

import android.content.Context
import async.runOnIo

/** Runs a receiver's work for [context] off the main thread, on the IO dispatcher. */
object ContextRunner {
    fun run(context: Context, block: () -> Unit) = context.runOnIo(block)
}
