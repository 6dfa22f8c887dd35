package issuer

import java.util.TimeZone

/**
 * The device's own time zone, sent with time-zone requests next to the user's chosen zone.
 */
object IssuerState {
    fun getIssuer(): String = TimeZone.getDefault().id
}
