/*
 * View contract for a paged list: items, end, more, refresh and empty states.
 */
package app.mvp

interface PagedView<Item> : LoadingView {
    fun setEndReached(endReached: Boolean)

    fun setItems(items: List<Item>)
    fun setHasMore(hasMore: Boolean)
    fun setRefreshEnabled(refreshEnabled: Boolean)
    fun isEmpty(): Boolean
    fun showEmptyView(show: Boolean)
}
