package clinicstate

import app.ui.state.CardStyles

/** The clinic block of a screen: hidden, or the clinic's card with its contact buttons. */
sealed class ReferralState {
    data object Empty : ReferralState()

    data class ClinicContact(
        val clinicAddress: BaseViewModel2<CardStyles.CardSpec.CardModel>,
        val clinicButtons: ClinicContactButtonState,
        val isShowReferralLayout: Boolean,
    ) : ReferralState()
}

/** A part of the clinic block that holds content. */
sealed class BaseViewModel2<out T> {
    data class Content<out T>(val content: T) : BaseViewModel2<T>()
}
