package app.booking.state2

import app.ui.state.CtaButtonState

/**
 * Whether a call-to-action button shows, and its button state if so.
 */
sealed class CtaVisibility {
    data class Visible(val ctaButtonState: CtaButtonState) : CtaVisibility()
    data object Hidden : CtaVisibility()
}
