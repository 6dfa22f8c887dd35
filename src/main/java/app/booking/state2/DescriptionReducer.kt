package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduce(
    state: EditState,
    event: Event.Ui.DescriptionChanged,
): EditState =
    when (state) {
        is EditState.Shown -> {
            // The event text is wrapped as Filled as given; this reducer never sets
            // Description.Empty.
            state.copy(
                goalState = Description.Filled(event.text, )
            )
        }

        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }

/** ClinicSelected carries the same goal text (this reducer first read it from that event). */
fun MedicalReferralEditViewModelImpl.reduceClinicSelected(state: EditState, event: Event.Ui.ClinicSelected): EditState =
    reduce(state, Event.Ui.DescriptionChanged(event.text))
