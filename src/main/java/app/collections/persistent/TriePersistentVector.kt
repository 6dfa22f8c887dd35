/*
 * Stores vectors of more than 32 elements as a 32-way trie plus a tail array that holds the last
 * elements. get reads the tail when the index is at or past the tail offset; otherwise it descends
 * the trie, and index and 0x1f picks the slot in the 32-element leaf. Iteration and building pass
 * root, tail and rootShift on to RootTailIterator and PersistentVectorBuilder.
 */
package app.collections.persistent

import immutable.collections.PersistentVector
import util3.Assertions
import util3.IndexChecks

class TriePersistentVector<E>(
    @JvmField
    val root: Array<Any?>,
    @JvmField
    val tail: Array<Any?>,
    override val size: Int,
    @JvmField
    val rootShift: Int
) : AbstractPersistentList<E>(), PersistentVector<E> {

    init {
        require(size > 32) {
            "Trie-based persistent vector should have at least 33 elements, got $size"
        }
        Assertions.assert(size - tailOffset(size) <= tail.size.coerceAtMost(32))
    }

    // descends the trie to the leaf that holds the index, or returns the tail
    private fun findLeafArray(index: Int): Array<Any?> =
        if (tailOffset <= index) {
            tail
        } else {
            var node = root
            var shift = rootShift
            while (shift > 0) {
                // Each level uses five bits of the index; with rootShift 10, shift goes 10 then 5,
                // and the loop stops at 0 on a leaf.
                node = node[indexAtShift(index, shift)] as Array<Any?>
                shift -= 5
            }
            node
        }

    private val tailOffset: Int
        inline get() = tailOffset(size)

    override fun get(index: Int): E {
        IndexChecks.checkElementIndex(index, size)
        @Suppress("UNCHECKED_CAST")
        return findLeafArray(index)[index and 0x1f] as E
    }

    override fun listIterator(index: Int): ListIterator<E> {
        IndexChecks.checkPositionIndex(index, size)
        @Suppress("UNCHECKED_CAST")
        return RootTailIterator(root, tail as Array<E>, index, size, rootShift / 5 + 1)
    }

    override fun builder(): PersistentVectorBuilder<E> =
        PersistentVectorBuilder(
            this,
            root,
            tail,
            rootShift
        )
}
