/*
 * An expiry that is either a time string or unlimited.
 */
package app.booking.state2

sealed class TimeExpiry {
    data class Time(val time: String) : TimeExpiry()
    data object UnLimit : TimeExpiry()
}
