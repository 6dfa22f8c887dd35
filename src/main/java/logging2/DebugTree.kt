/*
 * Prints each message to logcat at its own priority, under tag "App" when none is given, with any
 * throwable's stack trace on its own line.
 */
package logging2

import android.util.Log
import app.logging.Logger2

/** Writes every message to logcat. */
class DebugTree : Logger2.Tree() {
    override fun log(tag: String?, priority: Int, message: String?, t: Throwable?) {
        Log.println(priority, tag ?: "App", listOfNotNull(message, t?.let(Log::getStackTraceString)).joinToString("\n"))
    }
}
