/*
 * Forwards a Long id to the dashboard view model as a news-clicked view action.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnDurationChanged(private val viewModel: DashboardViewModel) : (Long) -> Unit {
    override fun invoke(id: Long) {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnNewsClickedAction(id))
    }
}
