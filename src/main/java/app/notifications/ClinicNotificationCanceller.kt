/*
 * Declares cancel2, which RenmeRixNotifications implements to clear its notification.
 */
package app.notifications

import android.content.Context

interface ClinicNotificationCanceller {
    fun cancel2(context: Context)
}
