package app.widget

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object RefreshLayouts {

    /**
     * Lets the refresh layout take part in nested scrolling, so a scrolling child inside it hands
     * the pull over to it.
     */
    fun enableLolipopScroll(refreshLayout: SwipeRefreshLayout) {
        refreshLayout.isNestedScrollingEnabled = true
    }
}
