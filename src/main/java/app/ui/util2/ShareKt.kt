/*
 * Opens the system chooser to share plain text with an optional subject, and reports whether an
 * activity was launched.
 */
package app.ui.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.logging.Logger2

/**
 * @return true if shareIntent has been launched.
 */
fun Context.shareText(
    text: String,
    subject: String = ""
): Boolean = try {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"

        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(intent, null))
    true
} catch (activityNotFound: ActivityNotFoundException) {
    // When no activity can handle the chooser, it logs the error and returns false instead of
    // letting the exception escape.
    Logger2.error("ContextShareExt", activityNotFound, "")
    false
}
