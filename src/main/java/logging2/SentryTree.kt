/*
 * Sends log calls to Sentry: errors become events, debug to warn become breadcrumbs, and any
 * throwable is captured as an exception.
 */
package logging2

import android.util.Log
import app.logging.Logger2
import io.sentry.Sentry
import io.sentry.SentryLevel

object SentryTree : Logger2.Tree() {

    override fun log(tag: String?, priority: Int, message: String?, t: Throwable?) {

        var message = message
        if (tag != null) {
            if (!tag.isBlank())
                // With a non-blank tag and a null message, the string template yields "[tag]
                // null", which is then treated as a message.
                message = "[$tag] $message"
        }
        if (message != null) {
            // Errors become events, lower levels only breadcrumbs.
            when {
                // Returning here also skips capturing the throwable, so a VERBOSE call with a
                // message never reaches Sentry. ASSERT and unknown priorities fall through, and
                // only their throwable is sent.
                priority == Log.VERBOSE ->
                    return
                priority == Log.ERROR ->
                    Sentry.captureMessage(message, SentryLevel.ERROR)
                priority == Log.DEBUG ||
                priority == Log.INFO ||
                priority == Log.WARN ->
                    Sentry.addBreadcrumb(message)
            }

        }
        if (t != null) {
            Sentry.captureException(t)
        }
    }

}
