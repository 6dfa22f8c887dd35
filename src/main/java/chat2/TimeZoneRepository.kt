/*
 * Declares time zone operations. Search may filter by name or by coordinates, each of which is
 * optional. Changing the zone defaults to isAuto false with an empty name.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.response.CurrentUserTimeZoneResponseModel
import me.ondoc.data.models.response.TimeZoneServerResponseModel

interface TimeZoneRepository {
    fun getCurrentTimeZone(): Flowable<CurrentUserTimeZoneResponseModel>
    fun getTimeZoneVersion(): Flowable<Long>
    fun searchTimeZone(timeZoneName: String? = null, latitude: Double? = null, longitude: Double? = null): Flowable<List<TimeZoneServerResponseModel>>
    fun changeTimeZoneByUser(isAuto: Boolean = false, timeZoneName: String = ""): Flowable<CurrentUserTimeZoneResponseModel>
}
