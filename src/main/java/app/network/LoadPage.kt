package app.network

import app.network2.PagedList
import app.network2.PagedListImpl

private const val DEFAULT_PAGE_SIZE = 20

/**
 * Makes a paged list over fetch (given offset and limit) and loads its first page; the list is
 * returned once that page has come, so later pages load through it.
 */
suspend fun <T : Any> loadPage(
    pageSize: Int = DEFAULT_PAGE_SIZE,
    fetch: suspend (offset: Int, limit: Int) -> List<T>
): Result<PagedList<T>> {
    val pagedList = PagedListImpl(fetch, pageSize)
    return pagedList.loadNextPage().map { pagedList }
}
