/*
 * Warns when the shown form has no specialization chosen. An unspecified or unknown-specialization
 * reference sends SpecializationNotSelected and returns the same state.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import clinics.ClinicRef
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduce(state: EditState, event: Event): EditState =
    when (state) {
        is EditState.Shown -> {
            // A Doctor reference goes to logUnexpectedState, as do the error and loading states.
            when (state.issuerState.doctorWithSpecialization) {
                ClinicRef.Unspecified,
                ClinicRef.Specialized.Unknown -> {
                    sendEffect(FormEvent.MedicalReferralEditEffect.SpecializationNotSelected)
                    state
                }

                is ClinicRef.Specialized.Doctor -> logUnexpectedState(state, event)
            }
        }

        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
