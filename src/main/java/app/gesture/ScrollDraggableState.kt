/*
 * Adapts a ScrollingLogic to DraggableState so drag gestures run as scrolls. drag opens a scroll
 * on the underlying scrollable state, stores that ScrollScope, and runs the block with this object
 * as its DragScope. Each dragBy call inside the block then scrolls through the stored scope.
 */
package app.gesture

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.NoOpScrollScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class ScrollDraggableState(
    var scrollLogic: ScrollingLogic
) : DraggableState, DragScope {

    var latestScrollScope: ScrollScope = NoOpScrollScope

    override fun dragBy(pixels: Float) {
        with(scrollLogic) {
            // toDelta turns the pixel amount into the scroll logic's delta, and the scroll is
            // reported to nested scrolling as user input.
            latestScrollScope.performScroll(pixels.toDelta(), NestedScrollSource.UserInput)
        }
    }

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit
    ) {
        scrollLogic.scrollableState.scroll(dragPriority) {
            // The scope is stored before the block runs, so every dragBy made from the block goes
            // through the scroll that is in progress.
            latestScrollScope = this
            block(this@ScrollDraggableState)
        }
    }
}
