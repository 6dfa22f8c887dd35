/*
 * Contract for fetching the referrals and events scheduled on one day.
 */
package referrals.domain

import app.medical.CalendarDayModel
import java.time.LocalDate

interface FetchReferralsAndEventsForTheDayUseCase {
    suspend operator fun invoke(day: LocalDate): Result<List<CalendarDayModel>>
}
