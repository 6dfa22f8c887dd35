/*
 * Maps both failure events onto one shared step that acts only on a shown form; Error and Loading
 * are passed to logUnexpectedState.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Effect
import app.booking.state2.MedicalReferralEditViewModel.Event
import logging.logUnexpectedState

/** A failed save or delete: the message goes out as ShowError and the form is unblocked. */
internal fun MedicalReferralEditViewModelImpl.reduceFailed(state: EditState, event: Event.Failed) =
    reduceFailure(state, event, event.message)

internal fun MedicalReferralEditViewModelImpl.reduceDeleteFailed(state: EditState, event: Event.DeleteFailed) =
    reduceFailure(state, event, event.message)

/**
 * The event is kept only for logging.
 */
private fun MedicalReferralEditViewModelImpl.reduceFailure(state: EditState, event: Event, message: String) =
    when (state) {
        is EditState.Shown -> {
            postEffect(Effect.ShowError(message))
            // Clears the flag that reduceCreateSave and reduceDelete set, so the form takes input
            // again.
            state.copy(isBlockingLoading = false)
        }

        EditState.Error,
        EditState.Loading -> logUnexpectedState(state, event)
    }
