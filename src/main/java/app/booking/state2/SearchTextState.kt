/*
 * Free-form name text in the form, either empty or holding text.
 */
package app.booking.state2

sealed class SearchTextState {

    data object Empty : SearchTextState()

    data class Filled(val text: String) : SearchTextState()
}
