/*
 * Holds the doctor reference and the clinic card styling of the issuer.
 */
package app.booking.state2

import clinics.ClinicRef
import app.ui.state.CardStyles

data class IssuerState(
    val doctorWithSpecialization: ClinicRef,
    val clinicWithLogo: CardStyles,
)
