package app.network2

interface PagedList<out T : Any> {

    val items: List<T>
    val isLastPage: Boolean
    val currentPage: Page<T>

    suspend fun loadNextPage(): Result<Page<T>>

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
