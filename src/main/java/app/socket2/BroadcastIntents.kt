package app.socket2

import android.content.Context
import android.content.Intent

/**
 * An explicit intent for the receiver class, carrying the given action.
 */
fun createIntent(context: Context, action: String, receiverClass: Class<*>): Intent =
    Intent(context, receiverClass).setAction(action)
