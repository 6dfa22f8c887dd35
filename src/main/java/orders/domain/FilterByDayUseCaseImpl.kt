/*
 * Gets one order's schedule for a weekday from the analyzes endpoints. The endpoint call runs
 * inside BaseUseCase's safeCall, and its value becomes the Result handed back to the caller.
 */
package orders.domain

import app.analyzes.WeekDay as DayOfWeek
import app.analyzes.ScheduleItem
import app.logging.Loggable
import app.logging.LoggerFactory
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints

class FilterByDayUseCaseImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : BaseUseCase(), FilterByDayUseCase, Loggable by LoggerFactory.create() {
    override suspend fun invoke(
        orderId: Long,
        dayOfWeek: DayOfWeek
    ): Result<List<ScheduleItem>> = safeCall {
        // The day is sent as the lowercased enum constant name. For example, a constant named
        // FRIDAY goes out as "friday".
        analyzesEndpoints.schedule(
            orderId = orderId,
            dayOfWeek = dayOfWeek.name.lowercase(),
        )
    }
}
