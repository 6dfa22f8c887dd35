/*
 * Stores a server time zone response, including the default one used on error, through the shared
 * DateTimeHelper instance.
 */
package chat2

import app.datetime.DateTimeHelper
import me.ondoc.data.models.response.TimeZoneServerResponseModel

object TimeZoneServerSaver : (TimeZoneServerResponseModel) -> Unit {
    override fun invoke(currentTimeZone: TimeZoneServerResponseModel) {
        DateTimeHelper.instance.saveTimeZone(currentTimeZone)
    }
}
