/*
 * No-argument callback that dispatches the back-requested view action to the dashboard view model.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnHelpClick(private val viewModel: DashboardViewModel) : ()->Unit {
    override fun invoke() {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnBackRequestedAction)
    }
}
