/*
 * Handles the result of opening a chat room. The blocking loader flag is cleared first. Then a
 * success hides the on-duty progress and navigates to the room by its id with a fixed invite type,
 * and a failure sends a general error effect.
 */
package app.reducers

import app.home.state.DashboardViewModel.Effect
import app.home.state.DashboardViewModel.Event.ChatRoomResult
import app.home.state.EmcStartViewModel
import app.home.state.ScreenState
import logging.logUnexpectedState
import app.navigation7.Navigator.Screen
import doctor.onduty.DoctorOnDutyEvent

internal fun EmcStartViewModel.reduceMenuNavigationEvent(state: ScreenState, event: ChatRoomResult): ScreenState {
    val newState = when (state) {
        is ScreenState.ScreenShownState -> state.copy(isBlockingLoading = false)
        ScreenState.ErrorState, is ScreenState.LoadingState -> logUnexpectedState(state, event)
    }
    // Every result returns the same newState; only the side effects differ.
    return if (event is ChatRoomResult.ChatRoomSuccess) {
        doctorOnlineEventsDispatcher.onEvent(DoctorOnDutyEvent.HideProgress)
        activityNavigation.navigate(
            Screen.Chat.RoomSource(
                roomId = event.model.id,
                inviteType = "Меню",
            )
        )
        newState
    } else {
        // Results other than success and failure produce no effect.
        when (event) {
            is ChatRoomResult.ChatRoomFailure -> sendEffect(Effect.ShowGeneralErrorEffect(event.cause))
            else -> { /* nop */ }
        }
        newState
    }
}
