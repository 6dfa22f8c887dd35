package clinicstate

/** The clinic section of a news item or campaign: nothing, or the clinic's card with its contact buttons. */
sealed class ReferralState {
    data object Empty : ReferralState()

    data class ClinicContact(
        val clinicAddress: ClinicCardState,
        val clinicButtons: ClinicContactButtonState,
        val isShowReferralLayout: Boolean,
    ) : ReferralState()
}
