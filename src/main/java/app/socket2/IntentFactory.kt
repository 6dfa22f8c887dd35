package app.socket2

import android.content.Context
import android.content.Intent

/**
 * Explicit intents for the app's own receivers and services, carrying the action they handle.
 */
object IntentFactory {
    fun create(context: Context, action: String, target: Class<*>): Intent =
        Intent(context, target).setAction(action)
}
