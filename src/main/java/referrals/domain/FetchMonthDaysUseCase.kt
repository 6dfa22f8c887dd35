/*
 * Contract for fetching calendar month entries for the month starting at a date.
 */
package referrals.domain

import app.medical.CalendarMonthModel
import java.time.LocalDate

interface FetchMonthDaysUseCase {
    suspend operator fun invoke(startOfMonth: LocalDate): Result<List<CalendarMonthModel>>
}
