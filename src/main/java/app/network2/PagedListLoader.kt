package app.network2

import app.network.loadPage

/**
 * Starts a paged list over an offset/limit fetch; the first page is loaded before the list is
 * returned, later pages load through the list.
 */
object PagedListLoader {

    suspend fun <T : Any> load(fetch: suspend (offset: Int, limit: Int) -> List<T>): Result<PagedList<T>> =
        loadPage(fetch = fetch)

    suspend fun <T : Any> loadAll(fetch: suspend (offset: Int, limit: Int) -> List<T>): Result<PagedList<T>> =
        loadPage(fetch = fetch)
}
