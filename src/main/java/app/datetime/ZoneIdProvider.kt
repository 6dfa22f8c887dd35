/*
 * Serves the user's zone from DateTimeHelper, as a Joda DateTimeZone or, through its ID, as a
 * java.time ZoneId.
 */
package app.datetime

import app.ui.util2.TimeZoneProvider
import org.joda.time.DateTimeZone
import java.time.ZoneId

class ZoneIdProvider : TimeZoneProvider {

    override fun getZoneId(): ZoneId = ZoneId.of(getCurrentTimeZone().id)

    override fun getCurrentTimeZone(): DateTimeZone = DateTimeHelper.getCurrentTimeZone()
}
