/*
 * Fetches the dates that have referrals for a month by sending the month's start date to the
 * endpoint inside execute.
 */
package referrals.domain

import app.medical.CalendarMonthModel
import app.network2.BaseUseCase
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints

class FetchMonthDaysUseCaseImpl(
    private val emcLorriBexEndpoints: EmcLorriBexEndpoints
) : BaseUseCase(), FetchMonthDaysUseCase {
    override suspend operator fun invoke(startOfMonth: LocalDate): Result<List<CalendarMonthModel>> = execute {
        // ISO_LOCAL_DATE sends the date as zero-padded year-month-day text joined by hyphens.
        emcLorriBexEndpoints.getDatesWithReferrals(startOfMonth.format(DateTimeFormatter.ISO_LOCAL_DATE))
    }
}
