/*
 * No-argument callback that dispatches the SOS-clicked view action to the dashboard view model.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnLaterClick(private val viewModel: DashboardViewModel) : ()->Unit {
    override fun invoke() {

        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnSosClickedAction)
    }

}
