/*
 * Turns a selected specialization into a filled consultation title button on the shown form, with
 * the specialization name as the title. In the error and loading states, the state and event go to
 * logUnexpectedState.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.doctor.model.DoctorSpecializationModel
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduce(state: EditState, event: Event.Ui.TitleSelected) =
    when (state) {
        is EditState.Shown -> {
            // The specialization model is built field by field from the event's id, name, alias
            // and dental flag.
            state.copy(
                referralTitleState = ServiceState.ButtonState.FilledButtonState(
                    ServiceState.ButtonState.ButtonFilledState.ConsultationButtonState(
                        title = event.specialization.name,
                        specializationModel = DoctorSpecializationModel(event.specialization.id,
                            event.specialization.name,
                            "",
                            event.specialization.alias,
                            event.specialization.isDental)
                    )
                )
            )
        }

        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
