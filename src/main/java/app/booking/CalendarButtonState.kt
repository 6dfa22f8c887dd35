/*
 * Lists the states the dates bar's calendar button can be in; only VisibleButton carries an
 * enabled flag.
 */
package app.booking

sealed class CalendarButtonState {
  data class VisibleButton(val isEnabled: Boolean) : CalendarButtonState()

  data object Shim : CalendarButtonState()

  data object LoadingDates : CalendarButtonState()
}
