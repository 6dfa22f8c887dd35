package app.network2

import app.network.loadPage

/**
 * Starts a paged list over an offset/limit request and loads its first page (see loadPage).
 */
object PagedListLoader {

    suspend fun <T : Any> loadAll(fetch: suspend (offset: Int, limit: Int) -> List<T>): Result<PagedList<T>> =
        loadPage(fetch = fetch)

    /** The block receives the offset and the page size. */
    suspend fun <T : Any> load(fetch: suspend (offset: Int, limit: Int) -> List<T>): Result<PagedList<T>> =
        loadPage(fetch = fetch)
}
