/*
 * Handles an event on the shown form by navigating back and making the delete button visible and
 * enabled. Error and loading states go to logUnexpectedState with the event.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Event
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.ui.state.CtaButtonState
import logging.logUnexpectedState

fun MedicalReferralEditViewModelImpl.reduce(
    state: EditState,
    event: Event,
    navigation: NavigationCommands<Destinations>,
): EditState =
    when (state) {
        is EditState.Shown -> {
            // Back navigation runs as a side effect before the returned copy is built.
            navigation.navigateBack()
            state.copy(
                deleteState = CtaVisibility.Visible(CtaButtonState.Enabled),
            )
        }

        EditState.Error,
        EditState.Loading -> logUnexpectedState(
            state,
            event
        )
    }
