package app.referrals.state

import java.time.DayOfWeek
import java.time.LocalDate

/**
 * countOfDotsShown stays null until withReferralCounts fills in this month. Days without referrals
 * then get 0.
 */
sealed class CalendarCell {

  /** Any cell on the calendar that does not show a day or week number.
   *
   * For example, the cells before the first day of the month and those filling up the last week.
   */
  data object BlankCell : CalendarCell()

  /**
   * A header cell for a day of the week.
   */
  data class WeekDayCell(val dayOfWeek: DayOfWeek) : CalendarCell()

  /** A day of the month with its state and the number of dots shown on it. */
  data class MonthDayCell(
    val date: LocalDate,
    val dateState: DateState,
    val countOfDotsShown: Int?
  ) : CalendarCell()
}
