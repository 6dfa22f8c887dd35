package app.appointment.model

import app.ui.state.CardStyles
import clinicstate.ClinicContactButtonState

/** Where a clinic card is drawn; the profile draws it with its contact buttons. */
enum class CardStyle { Profile }

/** A clinic's card: its header (logo, name, address line) and the contact buttons under it. */
data class ClinicCard(
    val header: CardStyles.CardSpec.CardModel,
    val contacts: ClinicContactButtonState,
)
