/*
 * No-argument callback that dispatches the EMC-main-clicked view action to the dashboard.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnBackClick(private val viewModel: DashboardViewModel) : ()->Unit {
    override fun invoke() {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnEmcMainClickedAction)
    }
}
