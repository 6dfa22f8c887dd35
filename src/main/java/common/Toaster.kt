package common

import android.content.Context
import android.widget.Toast

/** Shows short messages as toasts; a null message shows nothing. */
class Toaster(private val context: Context) {

    fun show(message: String?) {
        message ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
