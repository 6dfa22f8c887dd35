/*
 * Sets or clears the Selected state of one day in a map of month grids, returning a new map with
 * only that day's month replaced. The month's cell list must already be present in the map. When
 * the day is deselected, it goes back to the past or future state that buildMonthGrid would give
 * it, using the same cutoff.
 */
package app.calendar

import app.referrals.state.CalendarCell
import app.referrals.state.CalendarCell.BlankCell
import app.referrals.state.CalendarCell.MonthDayCell
import app.referrals.state.CalendarCell.WeekDayCell
import app.referrals.state.DateState.Selected
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentHashMap

/** Marks [date] as selected, or resets it to its past or future state when [isSelected] is false. */
fun Map<YearMonth, ImmutableList<CalendarCell>>.markSelected(
  currentZone: ZoneId,
  date: LocalDate,
  isSelected: Boolean,
): ImmutableMap<YearMonth, ImmutableList<CalendarCell>> {
  // Despite its name, this is the day before the current date in currentZone, the same cutoff
  // buildMonthGrid passes to statusOf.
  val today = LocalDateTime.now(currentZone).plusDays(-1L).toLocalDate()
  val monthOfDateCurrentlySelected =
    YearMonth.of(
      date.year,
      date.month,
    )
  // getValue throws NoSuchElementException when the month of date has no grid in the map.
  return toPersistentHashMap().put(
    monthOfDateCurrentlySelected,
    getValue(monthOfDateCurrentlySelected)
      .map { cell ->
        when (cell) {
          is MonthDayCell ->
            cell.copy(
              dateState =
              when (cell.date) {
                // Only the cell for date is changed; any other cell keeps its state, including an
                // earlier Selected one.
                date ->
                  if (isSelected) {
                    Selected
                  } else {
                    statusOf(cell.date, today)
                  }
                else -> cell.dateState
              },
            )
          // Header and blank cells carry no state and are kept unchanged.
          BlankCell, is WeekDayCell -> cell
        }
      }
      .toImmutableList(),
  )
}
