/*
 * Advances the cursor by each emitted page's size, but only on non-offset loads.
 */
package app.mvp

import io.reactivex.Flowable

fun <T : Any> Flowable<List<T>>.trackPagination(
    pagination: PageCursor,
    withOffset: Boolean = false,
) = doOnNext {
    if (!withOffset) {
        pagination.advance(offset = it.size)
    }
}
