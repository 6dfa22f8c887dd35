/*
 * Resets the doctor reference to Unspecified on the shown form and keeps the clinic styling. In
 * the error and loading states, the state and event go to logUnexpectedState.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import clinics.ClinicRef
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.resetSpecialization(state: EditState, event: Event) =
    when (state) {
        is EditState.Shown -> {
            state.copy(
                issuerState = state.issuerState.copy(
                    doctorWithSpecialization = ClinicRef.Unspecified,
                    clinicWithLogo = state.issuerState.clinicWithLogo
                )
            )
        }

        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
