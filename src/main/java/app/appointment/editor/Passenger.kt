package app.appointment.editor

import app.ui.state.CardStyles.CardSpec.CardModel

/** The event's clinic: none chosen, or the chosen clinic's card. */
sealed class Passenger {
    data object Empty : Passenger()
    data class Filled(val card: CardModel) : Passenger()
}
