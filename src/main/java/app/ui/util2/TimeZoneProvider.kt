/*
 * Supplies the current zone as java.time ZoneId and Joda DateTimeZone; zoneId() delegates to
 * getZoneId().
 */
package app.ui.util2

import java.time.ZoneId
import org.joda.time.DateTimeZone

interface TimeZoneProvider {
    fun getZoneId(): ZoneId
    fun zoneId(): ZoneId = getZoneId()
    fun getCurrentTimeZone(): DateTimeZone
}
