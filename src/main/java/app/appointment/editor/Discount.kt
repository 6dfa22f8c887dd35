package app.appointment.editor

/** The event's cabinet code: none, or the code given. */
sealed class Discount {
    data object None : Discount()
    data class Code(val value: String) : Discount()
}
