/*
 * Content is either Hidden or Visible with a single string payload.
 */
package app.booking.state

sealed class ContentState {
    data object Hidden : ContentState()

    data class Visible(
        val data: String
    ) : ContentState()

}
