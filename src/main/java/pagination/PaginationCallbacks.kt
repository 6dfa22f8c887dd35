package pagination

/** What a paged list tells its paginator: a load is running, paging has stopped, load the next page. */
interface PaginationCallbacks {
    val isLoading: Boolean
    val isPagingBlocked: Boolean
    fun loadMore()
}
