/*
 * Handles update events for their side effects only. Both reload the online doctor state, a feed
 * update first dispatches a refresh request, and the given state always comes back unchanged.
 */
package app.reducers

import app.home.state.DashboardViewModel.Event.UpdateEvent
import app.home.state.DashboardViewModel.Event.ViewAction
import app.home.state.EmcStartViewModel
import app.home.state.ScreenState

fun EmcStartViewModel.reduceAutoStartEvent(
    state: ScreenState,
    event: UpdateEvent,
) = when (event) {
    UpdateEvent.DoctorOnDutyUpdate -> loadOnlineDoctorState()
    UpdateEvent.FeedUpdate -> {
        dispatch(ViewAction.OnRefreshRequestedAction)
        loadOnlineDoctorState()
    }
}.let { state }
