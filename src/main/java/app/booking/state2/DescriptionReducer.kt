package app.booking.state2

import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduce(
    state: EditState,
    event: FormEvent.Event.ContentEvent.ClinicSelected,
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
