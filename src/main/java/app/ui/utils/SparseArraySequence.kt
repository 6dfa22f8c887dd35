/*
 * Wraps a SparseArray as a Sequence of its values in ascending key order. Each iterator records
 * the size when it is created and fails fast if that size changes.
 */
package app.ui.utils

import android.util.SparseArray
import java.util.ConcurrentModificationException

class SparseArraySequence<T>(private val sparseArray: SparseArray<T>) : Sequence<T> {
    override fun iterator(): Iterator<T> = SparseArrayIterator()

    private inner class SparseArrayIterator : Iterator<T> {
        private var position: Int = 0
        private val initialSize: Int = sparseArray.size()

        // Compared against the recorded size, so a shrunken array still reports true here and the
        // throw happens in next.
        override fun hasNext(): Boolean = initialSize > position

        override fun next(): T {
            // Only a change in size is caught; replacing a value in place goes unnoticed.
            if (sparseArray.size() != initialSize) {
                throw ConcurrentModificationException()
            }
            return sparseArray.valueAt(position++)
        }
    }
}
