package app.referral.state

import app.ui.state.CardStyles
import clinics.ClinicRef

/**
 * Pairs a doctor reference and clinic card styling with the creation details.
 */
data class ReferralIssuerState(
    val doctorWithSpecialization: ClinicRef,
    val clinicWithLogo: CardStyles,
    val createdBy: CreatedByState,
)
