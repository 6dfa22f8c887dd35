package app.booking.state2

/** Whether the target clinic and doctor are the issuer's ("coincides with the issuer" box). */
sealed class CheckState {
    data object CheckedState : CheckState()
    data object UncheckedState : CheckState()
}
