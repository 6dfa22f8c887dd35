/*
 * Turns a tapped feed card content item into an OnFeedCardClicked event on the view model, acting
 * as a callback that takes FeedBlockState.Item.Content.
 */
package cylania

import galnorex.CylaNiaViewModel
import app.booking.state3.FeedBlockState

internal class FeedCardClickHandler(
    private val viewModel: CylaNiaViewModel,
) : (FeedBlockState.Item.Content) -> Unit {
    override operator fun invoke(feedCard: FeedBlockState.Item.Content) {
        viewModel.onEvent(CylaNiaViewModel.CylaNiaEvent.UiEvent.OnFeedCardClicked(feedCard))
    }
}
