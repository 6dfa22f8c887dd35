/*
 * Tracks a cursor between zero and size for list iterators; subclasses call the ensure checks
 * before reading, so stepping past either end throws NoSuchElementException.
 */
package app.collections.persistent

import java.util.NoSuchElementException

abstract class IndexedListIterator<E>(var index: Int, var size: Int) :
    ListIterator<E> {

    fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    fun ensureHasPrevious() {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
    }

    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
