/*
 * Walks a backing array in both directions, with bounds taken from the inherited index and size.
 */
package app.collections.persistent

class ArrayPersistentIterator<T>(
    private val buffer: Array<T>,
    index: Int,
    size: Int
) : IndexedListIterator<T>(index, size) {

    override fun next(): T {
        ensureHasNext()
        return buffer[index++]
    }

    override fun previous(): T {
        ensureHasPrevious()
        return buffer[--index]
    }
}
