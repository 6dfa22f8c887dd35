/*
 * Declares how notification settings are loaded and saved, with saving also emitting a
 * NotificationSettings value.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.response.NotificationSettings

interface NotificationSettingsRepository {
    fun getNotifications(): Flowable<NotificationSettings>
    fun saveNotifications(params: NotificationSettings): Flowable<NotificationSettings>
}
