package app.collections.persistent

import java.util.NoSuchElementException

/**
 * Iterates immutable trie starting from position path sequence.
 *
 * @param index in size range, means number of elements to skip from 0.
 * @param size total trie elements size
 */
internal class TrieIterator<out E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    private var height: Int
) : IndexedListIterator<E>(index, size) {

    // node arrays along the current path, one per trie level
    private var path: Array<Any?> = arrayOfNulls(height)

    // true when index equals size; the path then points at the last element,
    // which the previous operation returns
    private var endReached = false

    init {
        path[0] = root

        // At the end the path is filled for the last element, so previous can read it without
        // moving.
        endReached = (index == size)
        fillPath(index - if (endReached) 1 else 0, startLevel = 1)
    }

    private fun currentElement(): E {
        // Upper levels are fixed by path; the low partition picks the slot inside the leaf.
        val i = index and BIT_PARTITION_MASK
        @Suppress("UNCHECKED_CAST")
        return (path[height - 1] as Array<E>)[i]
    }

    private fun fillPath(index: Int, startLevel: Int) {
        // Level L reads the partition at shift (height - L) times the partition size; each deeper
        // level shifts one partition less.
        var i = (height - startLevel) * BIT_PARTITION_SIZE
        for (level in startLevel until height) {
            path[level] = (path[level - 1] as Array<Any?>)[indexAtShift(index, i)]
            i -= BIT_PARTITION_SIZE
        }
    }

    /**
     * Prepares the path after a move. For next element the predicate is 0,
     * for previous element it is [BIT_PARTITION_MASK], the highest index within a leaf.
     */
    private fun prepareNextPath(indexPredicate: Int) {
        // count the levels at which the index wrapped around
        val index = this.index

        // path levels to fill from
        var i = 0

        // Each low partition equal to the predicate means the move crossed that node's boundary,
        // one more level to refill.
        while (indexAtShift(index, i) == indexPredicate) {
            i += BIT_PARTITION_SIZE
        }

        // A count of zero means the move stayed inside the same leaf, so path is unchanged.
        if (i > 0) {
            // next path level starting from the end
            val level = (height - 1) - (i / BIT_PARTITION_SIZE)
            // filling next path starting from element's level to trie height
            fillPath(index, level + 1)
        }
    }

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        val element = currentElement()
        index++

        if (index == size) {
            endReached = true
        } else {
            prepareNextPath(indexPredicate = 0)
        }

        return element
    }

    /**
     * Reusing this iterator, you can reset it for next root and index and size.
     * Useful, for list iterators.
     *
     * @param index is used as unchecked internal, that means its guaranteed to be valid,
     * so be careful, you could just get to wrong element or tree reset exception.
     * This index may be equal to size, just like for [PersistentVector]'s indexing.
     */
    fun reset(
        root: Array<Any?>,
        index: Int,
        size: Int,
        height: Int
    ) {
        // reset this iterator to next root trie, which yields new elements
        this.index = index
        this.size = size
        this.height = height

        // The path array only grows; a larger old array is reused, and entries past height are
        // ignored.
        if (path.size < height)
            path = arrayOfNulls(height)

        path[0] = root

        endReached = (index == size)
        fillPath(index - if (endReached) 1 else 0, startLevel = 1)
    }

    override fun previous(): E {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }

        index--

        return if (endReached) {
            // The path already points at the last element, so only the flag is cleared.
            endReached = false
            currentElement()
        } else {
            prepareNextPath(indexPredicate = BIT_PARTITION_MASK)
            currentElement()
        }
    }
}
