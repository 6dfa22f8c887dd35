/*
 * Forwards a feed card of any card subtype to the dashboard view model wrapped in a
 * feed-card-action-clicked view action.
 */
package doctor.onduty

import app.home.state.DashboardViewModel
import app.booking.state3.FeedBlockState

class EmcStartOnFeedCardSelected(private val viewModel: DashboardViewModel) : (FeedBlockState.Item.Card) -> Unit {
    override fun invoke(feedCard: FeedBlockState.Item.Card) {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnFeedCardActionClickedAction(feedCard))
    }
}
