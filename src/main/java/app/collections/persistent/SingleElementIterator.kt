/*
 * Iterator over a one-element list: index is only 0 or 1, and both directions return the same
 * element.
 */
package app.collections.persistent

internal class SingleElementIterator<out E>(
    private val element: E,
    index: Int
) : IndexedListIterator<E>(index, 1) {

    override fun next(): E {
        ensureHasNext()

        index += 1
        return element
    }

    override fun previous(): E {
        ensureHasPrevious()

        index -= 1
        return element
    }
}
