/*
 * Contract for getting one order's schedule items for a single weekday, returned as a Result.
 */
package orders.domain

import app.analyzes.WeekDay as DayOfWeek
import app.analyzes.ScheduleItem

interface FilterByDayUseCase {

    suspend operator fun invoke(orderId: Long, dayOfWeek: DayOfWeek): Result<List<ScheduleItem>>
}
