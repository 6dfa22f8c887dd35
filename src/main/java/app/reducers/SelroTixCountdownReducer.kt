/*
 * Applies a model result to the on-duty doctor item and sheet flag. A present model is pushed to
 * the dispatcher and the item is shown, and a null model hides the item. A failure only sends a
 * general error effect.
 */
package app.reducers

import app.home.state.DashboardViewModel.Effect
import app.home.state.DashboardViewModel.Event.ModelResult
import app.home.state.EmcStartViewModel
import app.home.state.ScreenState
import doctor.onduty.DoctorOnDutyEvent

internal fun EmcStartViewModel.reduceSelroTixCountdownEvent(state: ScreenState, event: ModelResult): ScreenState = when (event) {
    is ModelResult.ModelSuccess -> {
        // The dispatcher is notified in every screen state; only ScreenShownState also gets
        // isOnlineDoctorSheetShown updated.
        event.model?.let { model ->
            doctorOnlineEventsDispatcher.onEvent(DoctorOnDutyEvent.OnDoctorOnDutyStateUpdate(model))
            doctorOnlineEventsDispatcher.onEvent(DoctorOnDutyEvent.ShowDoctorOnDutyItem)
            when (state) {
                is ScreenState.ScreenShownState -> state.copy(isOnlineDoctorSheetShown = true)
                ScreenState.ErrorState, is ScreenState.LoadingState -> state
            }
        } ?: run {
            doctorOnlineEventsDispatcher.onEvent(DoctorOnDutyEvent.HideDoctorOnDutyItem)
            when (state) {
                is ScreenState.ScreenShownState -> state.copy(isOnlineDoctorSheetShown = false)
                ScreenState.ErrorState, is ScreenState.LoadingState -> state
            }
        }
    }
    is ModelResult.ModelFailure -> {
        // The state is returned unchanged and the dispatcher gets no event.
        sendEffect(Effect.ShowGeneralErrorEffect(event.cause))
        state
    }
}
