/*
 * Recommendation text in the form, either absent or holding text.
 */
package app.booking.state2

sealed class NotesTextState {

    data object Empty : NotesTextState()

    data class Filled(val text: String) : NotesTextState()
}
