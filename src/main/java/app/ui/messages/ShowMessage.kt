package app.ui.messages

import android.app.Activity
import android.widget.Toast

/**
 * Shows [message] over the activity as a long toast, for messages that outlive the screen.
 */
fun Activity.showMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
