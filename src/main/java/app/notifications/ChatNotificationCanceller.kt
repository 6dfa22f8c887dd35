/*
 * Declares a single operation, given a Context, for cancelling chat notifications.
 */
package app.notifications

import android.content.Context

interface ChatNotificationCanceller {
    fun cancel(context: Context)
}
