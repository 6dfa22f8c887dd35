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
