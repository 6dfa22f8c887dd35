/*
 * Used with doOnNext when the current time zone is fetched, so each response is stored through the
 * shared DateTimeHelper instance.
 */
package chat2

import app.datetime.DateTimeHelper
import me.ondoc.data.models.response.CurrentUserTimeZoneResponseModel

object CurrentTimeZoneRefreshSaver : (CurrentUserTimeZoneResponseModel) -> Unit {
    override fun invoke(currentTimeZone: CurrentUserTimeZoneResponseModel) {
        DateTimeHelper.instance.saveTimeZone(currentTimeZone)
    }
}
