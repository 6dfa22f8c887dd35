package app.booking.state

/** How long before the event the patient is reminded, when a reminder is set. */
sealed class ReminderState {
    data object Hidden : ReminderState()

    sealed class Visible : ReminderState() {
        data class Day(val count: Int) : Visible()
        data class Week(val count: Int) : Visible()
        data class Month(val count: Int) : Visible()
        data class Year(val count: Int) : Visible()
    }
}
