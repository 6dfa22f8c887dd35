/*
 * Text is either Hidden or Visible with the string to show.
 */
package app.booking.state

sealed class TextState {
    data object Hidden : TextState()
    data class Visible(
        val text: String
    ) : TextState()

}
