package app.booking.state2

/**
 * Text that is either empty or filled with a string.
 */
sealed class Description {
    data object Empty : Description()
    data class Filled(val text: String) : Description()
}
