package app.mvp

/**
 * Tracks a paging offset against a fixed page limit.
 */
class PageCursor(var offset: Int, val limit: Int) {

    /**
     * Adds the amount to the current offset: from offset 20, advance(20) gives 40.
     */
    fun advance(offset: Int) {
        this.offset += offset
    }

    fun rewind() {
        this.offset = 0
    }
}
