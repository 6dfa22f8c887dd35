package cylania

import galnorex.CylaNiaViewModel
import feed.FeedCards

/**
 * Passes the clicked feed card to the view model unchanged.
 */
internal class FeedCardClickHandler(
    private val viewModel: CylaNiaViewModel,
) : (FeedCards.Card.FeedCard) -> Unit {
    override operator fun invoke(feedCard: FeedCards.Card.FeedCard) {
        viewModel.onEvent(CylaNiaViewModel.Event.Ui.FeedCardClicked(feedCard))
    }
}
