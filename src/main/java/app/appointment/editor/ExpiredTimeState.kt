package app.appointment.editor

import app.ui.state.CtaButtonState

/** Whether the event is still ahead (Active) or over, with the state of its button when over. */
sealed class ExpiredTimeState {
    data object Active : ExpiredTimeState()
    data class Expired(val ctaButtonState: CtaButtonState) : ExpiredTimeState()
}
