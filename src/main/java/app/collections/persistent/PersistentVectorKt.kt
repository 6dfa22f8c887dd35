/*
 * Index arithmetic for a trie in which each level consumes BIT_PARTITION_SIZE bits of an element
 * index.
 */
package app.collections.persistent

import immutable.collections.BuildablePersistentList

internal fun indexAtShift(index: Int, shift: Int): Int {
    return (index shr shift) and BIT_PARTITION_MASK
}

internal fun <E> emptyPersistentList(): BuildablePersistentList<E> {
    return PersistentVector.empty
}

internal fun tailOffset(vectorSize: Int): Int {
    // Clears the low bits of size - 1, giving the first index of the last leaf-sized block.
    return (vectorSize - 1) and BIT_PARTITION_MASK.inv()
}
