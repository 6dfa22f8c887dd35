/*
 * Writes the number of dots to show on each day of one month's grid from a list of dated counts,
 * returning a new map with only that month's list replaced. Counts are capped at 4. Days with no
 * entry get 0 rather than null.
 */
package app.calendar

import app.medical.CalendarMonthModel
import app.referrals.state.CalendarCell
import app.referrals.state.CalendarCell.BlankCell
import app.referrals.state.CalendarCell.MonthDayCell
import app.referrals.state.CalendarCell.WeekDayCell
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentHashMap

/** Sets the dots shown on each day of the month of [startOfMonth], at most 4 per day. */
fun ImmutableMap<YearMonth, ImmutableList<CalendarCell>>.withReferralCounts(
  datesWithReferrals: List<CalendarMonthModel>,
  startOfMonth: LocalDate,
): ImmutableMap<YearMonth, ImmutableList<CalendarCell>> {
  // If a date appears more than once, associateBy keeps the last entry. The cap gives a count of 7
  // four dots and a count of 2 two dots.
  val referralCountForDate: Map<LocalDate, Int> = datesWithReferrals
    .associateBy(
      keySelector = { data -> data.date },
      valueTransform = { data -> Integer.min(4, data.count) },
    )
  // Only the year and month of startOfMonth are used, so any day in the month selects the same
  // grid.
  val monthOfDatesWithReferralVisits = YearMonth.of(
    startOfMonth.year,
    startOfMonth.month,
  )
  // getValue throws NoSuchElementException when that month has no grid in the map.
  return toPersistentHashMap().put(
    monthOfDatesWithReferralVisits,
    getValue(monthOfDatesWithReferralVisits).map { cell ->
      when (cell) {
        is MonthDayCell ->
          cell.copy(
            countOfDotsShown = referralCountForDate[cell.date] ?: 0,
          )
        // Header and blank cells show no dots and are kept unchanged.
        BlankCell, is WeekDayCell -> cell
      }
    }.toImmutableList(),
  )
}
