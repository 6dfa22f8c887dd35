/*
 * Forwards log calls to Firebase Crashlytics as log lines, and forwards throwables as recorded
 * exceptions tagged with a custom key.
 */
package logging2

import android.util.Log
import app.logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTree : Logger2.Tree() {

    override fun log(tag: String?, priority: Int, message: String?, t: Throwable?) {
        // Only the standard DEBUG to ASSERT priorities pass, so VERBOSE and any other value are
        // dropped entirely.
        if (     priority != Log.DEBUG
            &&   priority != Log.INFO
            &&   priority != Log.WARN
            &&   priority != Log.ERROR
            &&   priority != Log.ASSERT
        ) return

        var message = message
        if (message != null && tag != null) {
            // A non-blank tag is prefixed, so tag "Auth" with "expired" logs "[Auth] expired".
            if (!tag.isBlank())
                message = "[$tag] $message"
        }
        val crashlytics = FirebaseCrashlytics.getInstance()
        if (message != null) {
            crashlytics.log(message)
        }
        if (t != null) {
            // The key is set before recording, so it travels with this exception; a null tag
            // becomes "no_tag".
            crashlytics.setCustomKey("record_tag", tag ?: "no_tag")
            crashlytics.recordException(t)
        }
    }

}
