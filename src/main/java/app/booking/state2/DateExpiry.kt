package app.booking.state2

/**
 * An expiry that is either a date string or unlimited.
 */
sealed class DateExpiry {
    data class Date(val date: String) : DateExpiry()
    data object UnLimit : DateExpiry()
}
