/*
 * Shares list behaviour among persistent vectors: a bulk add goes through one builder, contains
 * relies on indexOf, and iteration starts from the subclass's listIterator(index) at position
 * zero.
 */
package app.collections.persistent

import immutable.collections.PersistentList
import immutable.collections.PersistentVector

abstract class AbstractPersistentList<E> : AbstractList<E>(), PersistentVector<E> {

    /**
     * Adds every element to a single builder and builds once, rather than making a new vector for
     * each element.
     */
    override fun addAll(elements: Collection<E>): PersistentVector<E> {
        val vectorBuilder = builder()
        vectorBuilder.addAll(elements)
        return vectorBuilder.build()
    }

    override fun contains(element: E): Boolean = indexOf(element) != -1

    override fun containsAll(elements: Collection<E>): Boolean =
        elements.all { it in this }

    override fun subList(
        fromIndex: Int,
        toIndex: Int
    ): PersistentList<E> =
        super<PersistentVector>.subList(fromIndex, toIndex)

    override fun iterator(): Iterator<E> = listIterator()

    override fun listIterator(): ListIterator<E> = listIterator(0)

}
