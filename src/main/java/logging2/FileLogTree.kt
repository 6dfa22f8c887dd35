/*
 * Appends each log call as one line to a text file in the app's private files directory, and can
 * share that file through a FileProvider. Formatting happens on the caller's thread, while writing
 * happens in a coroutine scope restricted to one thread at a time.
 */
package logging2

import android.content.Context
import android.os.Process
import android.util.Log
import app.config2.AuthorityFileProvider
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class FileLogTree(
    applicationContext: Context,
    private val authorityFileProvider : () -> AuthorityFileProvider
) : Logger2.Tree() {

    /**
     * limitedParallelism(1) lets only one append run at once, so lines from concurrent callers
     * don't interleave inside the file.
     */
    private var scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
    private val logFile = File(applicationContext.filesDir, "MEDAPP_logs.txt")

    private val processId = Process.myPid()
    override fun log(tag: String?, priority: Int, message: String?, t: Throwable?) {
        val threadId = Thread.currentThread().id
        // Priorities outside the six Android levels are written as "UNKNOWN".
        val logLevel = when(priority) {
            Log.VERBOSE -> "VRB"
            Log.DEBUG -> "DBG"
            Log.INFO -> "INF"
            Log.WARN -> "WRN"
            Log.ERROR -> "ERR"
            Log.ASSERT -> "ASR"
            else -> "UNKNOWN"
        }
        // The timestamp is taken at call time, not when the queued write actually runs.
        val logDate = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        // File writes run off the caller's thread.
        scope.launch {
            // A line looks like "<date> 4321-17 [Auth] [ERR] expired". A null tag or message is
            // written as the text "null", and the throwable is not written.
            logFile.appendText("$logDate $processId-$threadId [$tag] [$logLevel] $message\n")
        }
    }

    fun shareLog(activityContext: Context) {
        // The authority is resolved through the provider lambda only when sharing.
        activityContext.shareLogFile(logFile, authorityFileProvider().authority)
    }

}
