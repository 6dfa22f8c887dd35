/*
 * Lays out one month as a flat list of calendar cells: first a header row of week days in the
 * locale's week order, then the month's days in rows of the same width. Day 1 is shifted right by
 * blank cells to sit under its week day, and the last row is padded with blanks so the list fills
 * whole rows. Each day's past or future state is judged against the day before the current date in
 * the given zone, with dots left unset.
 */
package app.calendar

import app.referrals.state.CalendarCell
import app.referrals.state.CalendarCell.BlankCell
import app.referrals.state.CalendarCell.MonthDayCell
import app.referrals.state.CalendarCell.WeekDayCell
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Locale

/** Builds a header row of week days followed by the days of [month], padded with blank cells. */
fun buildMonthGrid(
  currentLocale: Locale,
  currentZone: ZoneId,
  month: YearMonth,
): List<CalendarCell> {

  // The day before the current date in currentZone; statusOf treats it and anything earlier as
  // past, so the current date itself counts as future.
  val oneDayBeforeToday = LocalDateTime
    .now(currentZone)
    .plusDays(-1L)
    .toLocalDate()

  // The header starts at the locale's first day of the week and wraps around, e.g. Sunday first
  // gives Sunday to Saturday.
  val firstDayOfWeek: DayOfWeek = WeekFields.of(currentLocale).firstDayOfWeek
  val countOfWeekDays: Int = DayOfWeek.values().size
  val firstRow: List<WeekDayCell> = buildList {
    for (offset in 0 until countOfWeekDays) {
      add(WeekDayCell(dayOfWeek = firstDayOfWeek.plus(offset.toLong())))
    }
  }
  val firstDayOfMonth = LocalDate.of(month.year, month.month, 1)
  // The column of day 1, e.g. 2 when the week starts on Monday and the month starts on a
  // Wednesday.
  val firstWeekDayIndex: Int = firstRow.indexOfFirst { cell ->
    cell.dayOfWeek == firstDayOfMonth.dayOfWeek
  }

  // The date sequence ends when adding a day leaves the month, since takeIf then yields null.
  // Example: a 31-day month starting in column 2 gives 2 + 31 = 33 cells, or five rows of seven
  // with the last row two short.
  val dateCells: List<CalendarCell> = generateSequence { BlankCell }
    .take(firstWeekDayIndex)
    .toList()
    .plus(
      generateSequence(
        seed = firstDayOfMonth,
        nextFunction = { date ->
          date
            .plusDays(1L)
            .takeIf { incrementedDate ->
              incrementedDate.month == month.month
            }
        },
      )
        .map { date ->
          MonthDayCell(
            date = date,
            dateState = statusOf(date, oneDayBeforeToday),
            countOfDotsShown = null,
          )
        },
    )
    .chunked(size = countOfWeekDays)
    .map { chunk ->
      val leftoverDays = countOfWeekDays - chunk.size
      // Only the final row can be short, so the others get no padding; in the example above it
      // gets 2 blanks, making 35 date cells after the 7 header cells.
      val blankCellsForLeftoverDays: Sequence<BlankCell> = generateSequence { BlankCell }
        .take(leftoverDays)
      chunk + blankCellsForLeftoverDays
    }
    .flatten()
  return firstRow + dateCells
}
