/*
 * Persistent read-only list whose default subList returns a view over the source list rather than
 * a copy.
 */
package immutable.collections

import util3.IndexChecks

public interface PersistentList<out E> : List<E>, PersistentCollection<E> {

    override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> =
            PersistentSubList(this, fromIndex, toIndex)

    private class PersistentSubList<out E>(
            private val source: PersistentList<E>,
            private val startIndex: Int,
            private val endIndex: Int
    ) :
            AbstractList<E>(), PersistentList<E> {

        init {
            IndexChecks.checkRangeIndexes(startIndex, endIndex, source.size)
        }

        override val size: Int
            get() = endIndex - startIndex

        // Offsets add to this view's start, so views never nest: subList(2, 8).subList(1, 3) reads
        // source indexes 3 until 5.
        override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, size)
            return PersistentSubList(source, startIndex + fromIndex, startIndex + toIndex)
        }

        override fun get(index: Int): E {
            // Checked against the view's size before shifting, so no index reaches source elements
            // outside the range.
            IndexChecks.checkElementIndex(index, size)
            return source[startIndex + index]
        }
    }
}
