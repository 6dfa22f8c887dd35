/*
 * Offset-based paging over a suspend fetch. Each load requests pageSize items after the pages
 * already loaded and appends them to items. A short page marks the end, and after that the last
 * page is returned with no fetch. currentPage throws until the first successful load.
 */
package app.network2

import app.result.successResult

class PagedListImpl<T : Any>(
    private val fetchData: suspend (offset: Int, limit: Int) -> List<T>,
    private val pageSize: Int
) : BaseUseCase(), PagedList<T> {

    private var loadedPages: Int = 0
    private var pageState: PagedList.Page<T>? = null
    override val items: MutableList<T> = mutableListOf()
    override val currentPage: PagedList.Page<T> get() = requireNotNull(pageState)
    override val isLastPage: Boolean get() = currentPage.isLastPage

    override suspend fun loadNextPage(): Result<PagedList.Page<T>> {
        if (pageState?.isLastPage == true) return successResult(currentPage)
        return runSuspendCatching {
            val offset = loadedPages * pageSize
            fetchData.invoke(offset, pageSize)
        }.map {
            // For example, with pageSize 20, the third load fetches at offset 40. If 7 items
            // return, it records page index 2 as last. A failure leaves loadedPages unchanged, so
            // retrying repeats the same offset.
            PagedList.Page(it, loadedPages, it.size < pageSize)
        }.onSuccess {
            items.addAll(it.data)
            pageState = it
            ++loadedPages
        }
    }
}
