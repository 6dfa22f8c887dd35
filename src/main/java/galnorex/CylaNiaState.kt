/*
 * Screen states: a nullable feed block, an error, or an empty placeholder.
 */
package galnorex

import app.booking.state3.FeedBlockState

internal sealed class CylaNiaState {
    data class FeedState(val feedBlock: FeedBlockState?) : CylaNiaState()

    data object ErrorState : CylaNiaState()

    data object EmptyPlaceholderState : CylaNiaState()
}
