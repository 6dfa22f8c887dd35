/*
 * Forwards a doctor id to the dashboard view model as a doctor-chat-requested view action.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnCallClick(private val viewModel: DashboardViewModel) : (Long) -> Unit {
    override fun invoke(doctorId: Long) {

        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnDoctorChatRequestedAction(doctorId))
    }

}
