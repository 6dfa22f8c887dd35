/*
 * Reads and saves notification settings through the patient endpoints, with reads switched to the
 * IO schedulers.
 */
package chat2

import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import me.ondoc.data.models.response.NotificationSettings
import me.ondoc.patient.data.PatientEndpoints

class NotificationSettingsRepositoryImpl(
    private val endpoints: PatientEndpoints,
) : NotificationSettingsRepository {

  override fun saveNotifications(params: NotificationSettings): Flowable<NotificationSettings> {
    return postSettings(endpoints, params)
  }

  override fun getNotifications(): Flowable<NotificationSettings> {
    return endpoints.getNotificationsSettings()
        .map { it }
        .withIoSchedulers()
  }

  private fun postSettings(
      endpoints: PatientEndpoints,
      params: NotificationSettings
  ): Flowable<NotificationSettings> {
    // The settings go out as a map, and the returned flowable emits whatever settings the endpoint
    // replies with; no scheduler switch is applied on this path.
    return endpoints
        .updateNotificationsSettings(params.toMap())
  }
}
