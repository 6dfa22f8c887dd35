package app.appointment.editor

/**
 * The event's description text: empty, or filled with the text the user typed.
 */
sealed class Destination {

    data object Empty : Destination()
    data class Filled(val value: String) : Destination()
}
