package app.notifications

import app.bootstrap.DependencyAccess

object NotificationIdGenerator {
    private val notificationPrefs = DependencyAccess.getEventTracker()

    // Stores a running counter so each call hands out a new notification id
    fun nextNotificationId(): Int {
        val notificationId = notificationPrefs.getInt("consts::notification_id", 1)
        val kNotificationId = notificationId + 1
        notificationPrefs.putInt("consts::notification_id", kNotificationId)
        return kNotificationId
    }
}
