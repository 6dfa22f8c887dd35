/*
 * Small collection helpers: null-skipping add, presized hash collections, element-to-index maps
 * and compact list conversion.
 */
package util2

fun <T> MutableCollection<T>.addIfNotNull(obj: T?) {
    if (obj != null) {
        add(obj)
    }
}

fun calculateCapacity(size: Int): Int {
    // Presizes so that size entries fit under the default 0.75 load factor. For example, 9 gives 9
    // + 3 + 1 = 13, and 13 × 0.75 = 9.75, which holds 9. Sizes below 3 use the minimum of 3.
    return if (size < 3) 3 else size + (size / 3) + 1
}

fun <K : Any?, V : Any?> newHashMap(size: Int): HashMap<K, V> = HashMap(calculateCapacity(size))

fun <E : Any?> newHashSet(size: Int): HashSet<E> = HashSet(calculateCapacity(size))

fun <E : Any?> newLinkedHashSet(size: Int): LinkedHashSet<E> = LinkedHashSet(calculateCapacity(size))

fun <K : Any?> Iterable<K>.indexMap(): Map<K, Int> {
    // With duplicate elements, the key keeps its first-seen position but takes the last index: [a,
    // b, a] gives {a=2, b=1}.
    val map = LinkedHashMap<K, Int>()
    var index = 0
    for (item in this) {
        map[item] = index
        index++
    }
    return map
}

fun <T> ArrayList<T>.trimToList(): List<T> {
    return when (this.size) {
        0 -> emptyList()
        1 -> listOf(first())
        else -> {
            // With two or more elements, the receiver itself is returned, so later changes to this
            // ArrayList show through the returned List.
            trimToSize()
            this as List<T>
        }
    }
}
