/*
 * Handles a chat tap, and only a call-or-chat request form acts on it; any other block state is
 * logged as unexpected. The room fetch result is turned into events by ChatLoadedMapper and
 * ChatErrorMapper.
 */
package app.booking

import app.bootstrap.isOnboardingRequired
import app.bootstrap.FeatureFlags as AppConfig
import app.store.launchRequest
import app.navigation7.Navigator
import logging.logUnexpectedState

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.UiEvent.OnChatClicked
) = when (val bookingState = state.ticketsBlockState) {
    is BookingState.TicketsListState -> logUnexpectedState(state, event)
    is BookingState.RequestFormState -> when (val requestFormState = bookingState.requestFormState) {
        is BookingState.RequestFormState.RequestForm.CallOrChat -> {
            // With the flag off, isOnboardingRequired is never called because && short-circuits,
            // and the state is returned unchanged on the onboarding path.
            if (AppConfig.instance.isEnabled() && isOnboardingRequired()) {
                activityNavigation.navigate(Navigator.Screen.Onboarding.Step.Intro)
                state
            } else {
                launchRequest(
                    { fetchRenmeRixRoom(bookingState.clinic.id) },
                    ChatLoadedMapper,
                    ChatErrorMapper
                )
                // The blocking loader stays on until the OnChatRoomRetrieved reducer clears it.
                state.copy(isBlockingLoading = true)
            }
        }
        is BookingState.RequestFormState.RequestForm.CallbackRequest -> logUnexpectedState(state, event)
    }
}
