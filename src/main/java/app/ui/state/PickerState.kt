package app.ui.state

import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.Locale

sealed class PickerState {
    data object Shim : PickerState()
    data object LoadingError : PickerState()

    sealed class DateSelection : PickerState() {
        /**
         * Every date-selection step carries a button state; Shim and LoadingError carry none.
         */
        abstract val buttonState: ButtonState

        data class Year(val year: java.time.Year, override val buttonState: ButtonState) :
            DateSelection()

        data class Month(
            val month: java.time.Month,
            val locale: Locale,
            override val buttonState: ButtonState,
        ) : DateSelection()

        /**
         * startTime has no date or zone, while endTime carries both.
         */
        data class Time(
            val startTime: LocalTime,
            val endTime: ZonedDateTime,
            override val buttonState: ButtonState,
        ) : DateSelection()
    }

    sealed class ButtonState {
        data object Selected : ButtonState()
        data object Enabled : ButtonState()
        data object Disabled : ButtonState()
    }
}
