/*
 * Persistent list kept entirely in one flat array of at most MAX_BUFFER_SIZE elements, so every
 * read indexes the array directly. addAll copies into a larger array while the result still fits.
 * Otherwise it hands off to a PersistentVectorBuilder started from this vector and builds the
 * result.
 */
package app.collections.persistent

import immutable.collections.BuildablePersistentList
import immutable.collections.PersistentList
import util3.Assertions
import util3.Preconditions

internal class PersistentVector<out E>(
    @JvmField
    val buffer: Array<Any?>
) : AbstractPersistentList<E>(), PersistentList<E> {

    init {
        // the buffer never holds more than one trie leaf
        @Suppress("ReplaceWithStdLibCheck")
        Assertions.assert(buffer.size <= MAX_BUFFER_SIZE)
    }

    companion object {

        /**
         * One shared empty instance typed Nothing, usable as any element type because E is
         * covariant.
         */
        private val EMPTY =
            PersistentVector<Nothing>(emptyArray())

        @Suppress("UNCHECKED_CAST")
        val empty: PersistentVector<Nothing>
            get() = EMPTY
    }

    override val size: Int
        get() = buffer.size

    override fun addAll(elements: Collection<@UnsafeVariance E>): BuildablePersistentList<E> {
        if (size + elements.size <= MAX_BUFFER_SIZE) {
            // copyOf pads the new slots with null before the loop fills them; for example, size 3
            // plus 2 elements gives a 5-slot array filled at 3 and 4.
            val tail = buffer.copyOf(size + elements.size)

            var index = size
            for (element in elements) {
                tail[index++] = element
            }

            return PersistentVector(tail)
        }

        return builder()
            .apply {
                addAll(elements)
            }
            .build()
    }

    override fun builder(): BuildablePersistentList.Builder<@UnsafeVariance E> {
        // Passes this vector, a null root, the current buffer and 0.
        return PersistentVectorBuilder(
            this,
            null,
            buffer,
            0
        )
    }

    override fun get(index: Int): E {
        Preconditions.checkElementIndex(index, size)

        @Suppress("UNCHECKED_CAST")
        val element = buffer[index] as E

        return element
    }

    override fun indexOf(element: @UnsafeVariance E): Int {
        return buffer.indexOf(element)
    }

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        return buffer.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        Preconditions.checkPositionIndex(index, size)

        return ArrayPersistentIterator(
            buffer,
            index,
            size
        )
    }
}
