package app.appointment.editor

import app.ui.state.CtaButtonState

/** Where the event takes place: nowhere set, the clinic's contacts, or an address typed or picked on the map. */
sealed class Pricing {
    data object Empty : Pricing()

    sealed class Filled : Pricing() {
        data class Clinic(
            val contacts: clinicstate.Clinic,
            val ctaButtonState: CtaButtonState,
        ) : Filled()

        data class Address(
            val address: String,
            val latitude: Double?,
            val longitude: Double?,
        ) : Filled()
    }
}
