/*
 * Forwards a feed id to the dashboard view model as a swipe-to-dismiss-feed view action.
 */
package doctor.onduty

import app.home.state.DashboardViewModel

class EmcStartOnTimeChanged(private val viewModel: DashboardViewModel) :  (Long) -> Unit {
    override fun invoke(feedId: Long) {

        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnSwipeToDismissFeedAction(feedId))
    }

}
