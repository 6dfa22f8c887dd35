/*
 * Describes what a date picker shows: a placeholder, a loading error, or a year, month or time
 * selection step. Only the selection steps carry a ButtonState, which is selected, enabled or
 * disabled.
 */
package app.ui.state

import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.Locale

sealed class PickerState {
    data object ShimState : PickerState()
    data object LoadingErrorState : PickerState()

    sealed class DateSelection : PickerState() {
        /**
         * Every date-selection step carries a button state; ShimState and LoadingErrorState carry none.
         */
        abstract val buttonState: ButtonState

        data class YearSelection(val year: java.time.Year, override val buttonState: ButtonState) :
            DateSelection()

        data class MonthSelection(
            val month: java.time.Month,
            val locale: Locale,
            override val buttonState: ButtonState,
        ) : DateSelection()

        /**
         * The start time has no zone or date, while the end time carries both.
         */
        data class TimeSelection(
            val startTime: LocalTime,
            val endTime: ZonedDateTime,
            override val buttonState: ButtonState,
        ) : DateSelection()
    }

    sealed class ButtonState {
        data object SelectedButton : ButtonState()
        data object EnabledButton : ButtonState()
        data object DisabledButton : ButtonState()
    }
}
