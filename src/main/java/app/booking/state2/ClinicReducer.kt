/*
 * Replaces only the clinic in the issuer on the shown form and keeps the chosen doctor. In the
 * error and loading states, the state and event go to logUnexpectedState, whose result is
 * returned.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduce(
    state: EditState,
    event: Event.Ui.ClinicChanged,
): EditState =
    when (state) {
        is EditState.Shown -> {
            state.copy(
                issuerState = state.issuerState.copy(
                    doctorWithSpecialization = state.issuerState.doctorWithSpecialization,
                    clinicWithLogo = event.clinicWithLogo
                )
            )
        }

        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
