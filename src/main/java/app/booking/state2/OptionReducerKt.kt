/*
 * Stores the chosen option's text as a Filled free-form name when Shown; other states are logged.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceOptionSelected(
    state: EditState,
    event: Event.Ui.OptionSelected
) = when (state) {

    is EditState.Shown -> state.copy(
        nameInFreeFormState = SearchTextState.Filled(event.text)
    )

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
