package cylania

import galnorex.CylaNiaViewModel
import app.booking.state3.FeedBlockState

/**
 * Passes the clicked feed card to the view model unchanged.
 */
internal class FeedCardClickHandler(
    private val viewModel: CylaNiaViewModel,
) : (FeedBlockState.Content.FeedCard) -> Unit {
    override operator fun invoke(feedCard: FeedBlockState.Content.FeedCard) {
        viewModel.onEvent(CylaNiaViewModel.CylaNiaEvent.UiEvent.OnFeedCardClicked(feedCard))
    }
}
