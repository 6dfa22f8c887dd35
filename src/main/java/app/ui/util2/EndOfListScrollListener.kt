/*
 * Calls onEndOfListReached once each time scrolling reaches the last item, and arms again only
 * after the list moves away from the end.
 */
package app.ui.util2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndOfListScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onEndOfListReached: () -> Unit,
) : RecyclerView.OnScrollListener() {

    private var isLoading: Boolean = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // For example, 5 visible from position 15 of 20 items gives 5 + 15 >= 20, so the end is
        // reached. Position -1 (nothing shown) never counts.
        val isAtEndOfList = visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0

        if (isAtEndOfList && !isLoading) {
            isLoading = true
            onEndOfListReached.invoke()
        }

        if (!isAtEndOfList) {
            isLoading = false
        }
    }
}
