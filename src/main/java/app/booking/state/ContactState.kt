/*
 * Models the contact section as Hidden, or as details holding either a user location or a clinic.
 */
package app.booking.state

import clinicstate.Clinic

sealed class ContactState {
    data object Hidden : ContactState()
    sealed class ContactDetails : ContactState() {
        /**
         * The coordinates field may be null, but address is always non-null.
         */
        data class UserLocation(
            val address: String,
            val coordinates: Pair<Double, Double>?
        ) : ContactDetails()

        data class ClinicAddress(
            val contactSectionState: Clinic
        ) : ContactDetails()
    }

}
