/*
 * Holds the time-selection screen state. The dates bar and the selected date are derived from the
 * tickets block on each read.
 */
package app.booking

import app.ui.state.DateItem
import java.time.LocalDate

data class SelectTimeState(
    val serviceBlockState: ServiceBlockState,
    val ticketsBlockState: BookingState,
    val isBlockingLoading: Boolean
) {
    val datesBarState get() = ticketsBlockState.datesBarState
    /**
     * The first flagged Date wins; the result is null when there is no bar or no selection.
     */
    val selectedDate get() = datesBarState?.dates?.filterIsInstance<DateItem.Date>()?.firstOrNull { it.isSelected }?.date

    fun requireSelectedDate(): LocalDate = selectedDate ?: error("Required value was null.")
}
