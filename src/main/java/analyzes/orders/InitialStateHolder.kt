/*
 * Starting state for the details view model, with Monday preselected and refreshing off.
 */
package analyzes.orders

import app.analyzes.OrderStatus
import app.analyzes.WeekDay

internal val initialState = AnalyzesOrderDetailsViewModel.State(
    orders = emptyList(),
    status = OrderStatus.CREATED,
    day = WeekDay.MONDAY,
    isRefreshing = false
)
