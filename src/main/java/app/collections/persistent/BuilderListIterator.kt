/*
 * Walks a PersistentVectorBuilder whose elements sit in a trie (builder.root) followed by a tail
 * array, and lets the caller change the builder while walking it. Positions inside the trie are
 * read through a TrieIterator sized to the trie; later positions are read from builder.tail,
 * offset by the trie size. Every operation first compares its saved modCount with the builder's
 * and throws ConcurrentModificationException if they differ. add and remove change the builder and
 * then resync size, modCount and the trie iterator. set and remove need a prior next or previous,
 * tracked in lastReturnedIndex.
 */
package app.collections.persistent

import java.util.ConcurrentModificationException
import util.TrieUtils

internal class BuilderListIterator<T>(
    private val builder: PersistentVectorBuilder<T>,
    index: Int
) : IndexedListIterator<T>(index, builder.size), MutableListIterator<T> {

    private var trieIterator: TrieIterator<T>? = null
    /**
     * Snapshot of the builder's counter; a mismatch means the builder was changed other than
     * through this iterator.
     */
    private var modCount: Int = builder.modCount
    /**
     * -1 means no element has been returned since the last structural change, so remove and set
     * throw IllegalStateException.
     */
    private var lastReturnedIndex: Int = -1

    init {
        // Positions the trie iterator at the starting index; a null root leaves it null, and all
        // reads then go to the tail.
        initTrieIterator()
    }

    private fun checkModification() {
        if (modCount != builder.modCount)
            throw ConcurrentModificationException()
    }

    private fun checkCanRemove() {
        if (lastReturnedIndex == -1)
            throw IllegalStateException()
    }

    /**
     * For structural changes (i.e. add, remove): resets sizes,
     * modification counter and re-initializes trie iterator
     */
    private fun resetAfterStructuralChange() {
        size = builder.size
        modCount = builder.modCount
        lastReturnedIndex = -1
        initTrieIterator()
    }

    private fun initTrieIterator() {
        val root = this.builder.root
        if (root == null) {
            trieIterator = null
            return
        }

        val tailOff = tailOffset(builder.size)
        val trieIndex = TrieUtils.nodeIndex(index, tailOff)
        // Levels in the trie: a rootShift of zero gives height 1, a single leaf level.
        val height = (builder.rootShift / BIT_PARTITION_SIZE) + 1
        val iter = trieIterator
        if (iter == null) {
            trieIterator = TrieIterator(root, trieIndex, tailOff, height)
        } else {
            // Reuses the existing iterator and its path array instead of allocating a new one.
            iter.reset(root, trieIndex, tailOff, height)
        }
    }

    override fun add(element: @UnsafeVariance T) {
        checkModification()

        builder.add(index, element)
        // Steps past the inserted element, so a following next returns the element that was at the
        // cursor before the insert.
        index++

        // reset sizes, trie iterator, modification count
        resetAfterStructuralChange()
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        checkModification()
        ensureHasNext()

        lastReturnedIndex = index
        val iter = trieIterator

        return if (iter == null) {
            // With no trie root every element is in the tail, so the index is used directly.
            builder.tail[index++] as T
        } else {
            if (iter.hasNext()) {
                index++
                iter.next()
            } else {
                // The trie is used up, so index minus the trie size is the tail position.
                builder.tail[index++ - iter.size] as T
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        checkModification()
        ensureHasPrevious()

        lastReturnedIndex = index - 1
        val iter = trieIterator

        if (iter == null) {
            return builder.tail[--index] as T
        }

        // Above the trie size the previous element is in the tail; at exactly the trie size it is
        // the trie's last element.
        return if (index > iter.size) {
            builder.tail[--index - iter.size] as T
        } else {
            index--
            iter.previous()
        }
    }

    override fun remove() {
        checkModification()
        checkCanRemove()

        builder.removeAt(lastReturnedIndex)
        // After next, the removed element was just before the cursor, so the cursor moves back
        // onto its slot; after previous, lastReturnedIndex already equals index.
        if (lastReturnedIndex < index)
            index = lastReturnedIndex

        // reset sizes, trie iterator, modification count
        resetAfterStructuralChange()
    }

    override fun set(element: @UnsafeVariance T) {
        checkModification()
        checkCanRemove()

        builder[lastReturnedIndex] = element
        // Takes the builder's current counter, so this iterator's own write is not later reported
        // as a concurrent change.
        modCount = builder.modCount

        // re-init trie iterator after modification count update
        initTrieIterator()
    }
}
