package app.context

import android.content.Context

/**
 * Attaches [newBase] as an activity's base context: [attach] hands it (wrapped as the activity
 * wants) to the framework's attachBaseContext.
 */
inline fun attachWithContext(newBase: Context, attach: (Context) -> Unit) {
    attach(newBase)
}
