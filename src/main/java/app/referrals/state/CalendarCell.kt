/*
 * Calendar grid cells: BlankCell with no data, a weekday header, or a dated day cell.
 */
package app.referrals.state

import java.time.DayOfWeek
import java.time.LocalDate

sealed class CalendarCell {

	data object BlankCell: CalendarCell()

	data class WeekDayCell(
		val dayOfWeek: DayOfWeek
	): CalendarCell()

	data class MonthDayCell(
		val date: LocalDate,
		val dateState: DateState,
		val countOfDotsShown: Int?
	): CalendarCell()
}
