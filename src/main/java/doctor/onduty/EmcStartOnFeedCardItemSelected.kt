/*
 * Forwards a tapped video feed card to the dashboard view model wrapped in a video-event-clicked
 * view action; only video cards are accepted.
 */
package doctor.onduty

import app.home.state.DashboardViewModel
import app.booking.state3.FeedBlockState

class EmcStartOnFeedCardItemSelected(private val viewModel: DashboardViewModel) : (FeedBlockState.Item.Card.Video) -> Unit {
    override fun invoke(feedCard: FeedBlockState.Item.Card.Video) {
        viewModel.dispatch(DashboardViewModel.Event.ViewAction.OnVideoEventClickedAction(feedCard))
    }

}
