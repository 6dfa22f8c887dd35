/*
 * Holds one calendar event as an immutable value: a start and an end time in milliseconds, plus
 * five optional parts. Each part is a sealed type whose Filled case carries the value and whose
 * Empty case marks it as absent.
 */
package app.ui.util2

data class CalendarData(
    val startMs: Long,
    val endMs: Long,

    val titleState: TitleState,
    val descriptionState: DescriptionState,
    val reminderState: ReminderState,
    val locationState: LocationState,
    val availabilityType: AvailabilityType
) {
    /**
     * Callers tell a missing title from a present one by matching Filled against Empty, not by
     * checking for null.
     */
    sealed class TitleState {
        data class Filled(val text:String): TitleState()
        data object Empty : TitleState()
    }

    sealed class DescriptionState {
        data class Filled(val text: String) : DescriptionState()
        data object Empty : DescriptionState()
    }

    sealed class LocationState {
        data class Filled(val text: String) : LocationState()
        data object Empty : LocationState()
    }

    sealed class ReminderState {
        /**
         * Building Filled without an argument sets the reminder to 0, and availability type Filled
         * does the same.
         */
        data class Filled(val reminder: Int = 0) : ReminderState()
        data object Empty : ReminderState()
    }

    sealed class AvailabilityType {
        data class Filled(val type: Int = 0) : AvailabilityType()
        data object Empty : AvailabilityType()
    }
}
