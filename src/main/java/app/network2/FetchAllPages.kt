package app.network2

import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches every page of an offset/limit list, one after another, until a page comes back shorter
 * than [pageSize]; the items of all pages in order, or the first failure.
 */
suspend fun <T> fetchAllPages(
    pageSize: Int = 20,
    fetch: suspend (offset: Int, limit: Int) -> List<T>,
): Result<List<T>> {
    val all = mutableListOf<T>()
    while (true) {
        val page = try {
            fetch(all.size, pageSize)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        all.addAll(page)
        if (page.size < pageSize) return Result.success(all)
    }
}

/** The same for a page/perPage list: pages are numbered from 1. */
suspend fun <T> loadAllPages(
    pageSize: Int = 20,
    fetch: suspend (page: Int, pageSize: Int) -> List<T>,
): Result<List<T>> = fetchAllPages(pageSize) { offset, limit -> fetch(offset / limit + 1, limit) }
