/*
 * No-argument callback that dispatches the VPN-icon-clicked view action to the dashboard view
 * model.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnInfoClick(private val viewModel: DashboardViewModel) : ()->Unit {
    override fun invoke() {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnVpnIconClickedAction)
    }
}
