package app.network2

interface PagedList<out T : Any> {

    val items: List<T>
    val isLastPage: Boolean
    val currentPage: Page<T>

    suspend fun loadNextPage(): Result<Page<T>>

    /** The showing screen started or stopped; a list that keeps no live source has nothing to do. */
    fun onStart() {}

    fun onStop() {}

    /**
     * One fetched chunk. isLastPage means no further pages should be requested.
     */
    data class Page<out T : Any>(
        val data: List<T>,
        val pageIndex: Int,
        val isLastPage: Boolean
    ) {
        val items: List<T> get() = data
        val isLast: Boolean get() = isLastPage
    }
}

/** A list with no items and no further pages: what a screen shows before (or instead of) a load. */
fun <T : Any> emptyPagedList(): PagedList<T> = object : PagedList<T> {
    override val items: List<T> = emptyList()
    override val isLastPage: Boolean = true
    override val currentPage: PagedList.Page<T> = PagedList.Page(emptyList(), 0, true)

    override suspend fun loadNextPage(): Result<PagedList.Page<T>> = Result.success(currentPage)
}
