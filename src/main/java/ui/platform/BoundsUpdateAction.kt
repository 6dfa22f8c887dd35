/*
 * Runs after a scroll to keep accessibility data in step with it. It compares each axis's current
 * value with the position saved in ScrollBoundsState. On any change it refreshes the focused
 * node's screen bounds and invalidates the host view. If the scroller is still in the semantics
 * tree, it also records its axes and calls updateScrollState. Last, it saves the current values as
 * the new old positions, so the next run measures only later movement.
 */
package ui.platform

internal class BoundsUpdateAction(
    private val scrollState: ScrollBoundsState,
    private val delegate: AccessibilityDelegate,
) : () -> Unit {
    override fun invoke() {
        val xAxisFunc = scrollState.xAxis
        val oldXPos = scrollState.oldX
        val yAxisFunc = scrollState.yAxis
        val oldYPos = scrollState.oldY

        // An axis with no function or no saved position counts as unmoved: a first run with oldX
        // null gives 0 and only seeds oldX, while oldY 120 with yAxis now 150 gives yDiff 30 and
        // triggers the refresh.
        val xDiff =
            if (xAxisFunc != null && oldXPos != null) {
                (xAxisFunc.value() - oldXPos)
            } else {
                0f
            }
        val yDiff =
            if (yAxisFunc != null && oldYPos != null) {
                (yAxisFunc.value() - oldYPos)
            } else {
                0f
            }

        if (xDiff != 0f || yDiff != 0f) {
            val localId = delegate.virtualIdOf(scrollState.semanticsId)

            // Refresh the screen bounds of the focused node's AccessibilityNodeInfo after a scroll
            delegate.run {
                semanticsNodes[focusedId]?.let { focusedNode ->
                    try {
                        // A failure here is swallowed so the invalidate and scroll-state update
                        // below still run.
                        focusedInfo?.run {
                            setBoundsInScreen(boundsOf(focusedNode))
                        }
                    } catch (e: IllegalStateException) {
                        // bounds could not be updated; ignore
                    }
                }
            }

            delegate.view.invalidate()
            // skip if the scroller is no longer part of the semantics tree
            delegate.semanticsNodes[localId]?.semanticsNode?.layoutNode?.let { layoutNode ->
                if (xAxisFunc != null) delegate.xAxes[localId] = xAxisFunc
                // As with xAxes, an axis is stored only when present, so a null axis leaves any
                // earlier entry under localId untouched.
                if (yAxisFunc != null) delegate.yAxes[localId] = yAxisFunc
                delegate.updateScrollState(layoutNode)
            }
        }

        // Saved even when nothing moved or the scroller has left the tree.
        if (xAxisFunc != null) {
            scrollState.oldX = xAxisFunc.value()
        }
        if (yAxisFunc != null) {
            scrollState.oldY = yAxisFunc.value()
        }
    }
}
