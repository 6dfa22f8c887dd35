/*
 * Stores the time zone the server returns after a user change through the shared DateTimeHelper
 * instance.
 */
package chat2

import app.datetime.DateTimeHelper
import me.ondoc.data.models.response.CurrentUserTimeZoneResponseModel

object CurrentTimeZoneSaver : (CurrentUserTimeZoneResponseModel) -> Unit {
    override fun invoke(currentTimeZone: CurrentUserTimeZoneResponseModel) {
        DateTimeHelper.instance.saveTimeZone(currentTimeZone)
    }
}
