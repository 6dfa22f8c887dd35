package acceptterms

import app.ui.state.CtaButtonState

/** The clinic's terms the patient is asked to accept, and how the continue button shows. */
data class AcceptTermsState(
    val clinicTermsUrl: String,
    val ctaButtonState: CtaButtonState,
)
