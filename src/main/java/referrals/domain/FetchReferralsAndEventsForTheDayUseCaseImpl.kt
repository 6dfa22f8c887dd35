/*
 * Fetches one day's referrals and events by passing the day to the endpoint inside BaseUseCase's
 * execute, which yields the Result.
 */
package referrals.domain

import app.medical.CalendarDayModel
import app.network2.BaseUseCase
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints

class FetchReferralsAndEventsForTheDayUseCaseImpl(
    private val emcLorriBexEndpoints: EmcLorriBexEndpoints
) : BaseUseCase(), FetchReferralsAndEventsForTheDayUseCase {
    override suspend operator fun invoke(day: LocalDate): Result<List<CalendarDayModel>> =
        execute {
            // The day is sent as zero-padded year-month-day text, as ISO_LOCAL_DATE formats it.
            emcLorriBexEndpoints.getReferralsForDay(day.format(DateTimeFormatter.ISO_LOCAL_DATE))
        }

}
