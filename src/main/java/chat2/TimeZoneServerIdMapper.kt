/*
 * Extracts the id from a server time zone response, as the final step of the automatic sync.
 */
package chat2

import me.ondoc.data.models.response.TimeZoneServerResponseModel

object TimeZoneServerIdMapper : (TimeZoneServerResponseModel) -> Long {
    override fun invoke(response: TimeZoneServerResponseModel): Long = response.id
}
