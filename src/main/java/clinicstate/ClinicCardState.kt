package clinicstate

import app.ui.state.CardStyles

/** The head of a clinic contact card: the clinic's own card, or a plain title. */
sealed class ClinicCardState {
    data class ClinicCard(val clinic: CardStyles.CardSpec) : ClinicCardState()
    data class Title(val title: String) : ClinicCardState()
}

/** One clinic contact card: its head and the contact buttons below it. */
data class ClinicContact(
    val cardState: ClinicCardState,
    val communicationClinicItemState: ClinicContactButtonState,
)
