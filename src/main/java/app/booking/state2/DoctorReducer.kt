/*
 * Replaces only the doctor-with-specialization reference on the shown form and keeps the clinic.
 * In the error and loading states, the state and event go to logUnexpectedState, whose result is
 * returned.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduce(
    state: EditState,
    event: Event.Ui.DoctorChanged,
): EditState =
    when (state) {
        is EditState.Shown -> {
            state.copy(
                issuerState = state.issuerState.copy(
                    doctorWithSpecialization = event.doctorWithSpecialization,
                    clinicWithLogo = state.issuerState.clinicWithLogo
                )
            )
        }

        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
