/*
 * After a successful action, hides the on-duty sheet flag, sends HideDoctorOnDutyItem and then
 * OnDoctorOnDutyAppointmentRequestProcess(false). A failure only sends a general error effect.
 */
package app.reducers

import app.home.state.DashboardViewModel.Effect
import app.home.state.DashboardViewModel.Event.ActionResult
import app.home.state.EmcStartViewModel
import app.home.state.ScreenState
import doctor.onduty.DoctorOnDutyEvent

internal fun EmcStartViewModel.reduceToggleEvent(state: ScreenState, event: ActionResult): ScreenState = when (event) {
    ActionResult.SuccessResult -> {
        // The new state is computed before the dispatcher events, which are sent in every screen
        // state.
        val newState = when (state) {
            is ScreenState.ScreenShownState -> state.copy(isOnlineDoctorSheetShown = false)
            ScreenState.ErrorState, is ScreenState.LoadingState -> state
        }
        doctorOnlineEventsDispatcher.onEvent(DoctorOnDutyEvent.HideDoctorOnDutyItem)
        doctorOnlineEventsDispatcher.onEvent(DoctorOnDutyEvent.OnDoctorOnDutyAppointmentRequestProcess(false))
        newState
    }
    is ActionResult.FailureResult -> {
        sendEffect(Effect.ShowGeneralErrorEffect(event.cause))
        state
    }
}
