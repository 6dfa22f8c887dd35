/*
 * No-argument callback that dispatches the membership-status-clicked view action to the dashboard
 * view model.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnConfirm(private val viewModel: DashboardViewModel) : ()->Unit {
    override fun invoke() {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnMembershipStatusClickedAction)
    }
}
