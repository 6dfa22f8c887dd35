/*
 * A date is either Hidden or Visible with its text form.
 */
package app.booking.state

sealed class DateState {
    data object Hidden : DateState()
    data class Visible(
        val date: String
    ) : DateState()

}
