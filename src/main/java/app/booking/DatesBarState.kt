/*
 * Holds what the dates bar shows: the calendar button's state and the row of date items.
 */
package app.booking

import app.ui.state.DateItem

data class DatesBarState(
  val calendarButtonState: CalendarButtonState,
  val dates: List<DateItem>,
)
