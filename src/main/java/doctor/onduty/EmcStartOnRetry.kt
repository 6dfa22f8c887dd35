/*
 * No-argument callback that dispatches the retry-clicked view action to the dashboard view model.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnRetry(private val viewModel: DashboardViewModel) : ()->Unit {
    override fun invoke() {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnRetryClickedAction)
    }

}
