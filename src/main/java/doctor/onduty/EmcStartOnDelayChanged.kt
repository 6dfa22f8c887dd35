/*
 * Forwards a Long id to the dashboard view model as a story-clicked view action.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnDelayChanged(private val viewModel: DashboardViewModel) :  (Long)->Unit {
    override fun invoke(id: Long) {

        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnStoryClickedAction(id))
    }

}
