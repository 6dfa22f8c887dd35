package app.util.enums

import java.io.Serializable

/**
 * Read-only List over an array of enum constants, exposed as EnumEntries. Lookups treat an
 * element's ordinal as its index and check the entry stored there. This makes contains, indexOf
 * and lastIndexOf constant-time, with no scan. On serialization, writeReplace substitutes
 * EnumEntriesSerialized, which keeps only the enum class.
 */
class EnumEntriesList<T: Enum<T>>(val entries: Array<T>): AbstractList<T>(), EnumEntries<T>, Serializable {
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        // Throws IndexOutOfBoundsException for any index outside 0 until size.
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // Enums should be checked by identity.
        return element is Enum<*> && containsEnum(element)
    }

    private fun containsEnum(element: T): Boolean {
        val ordinal = element.ordinal
        // getOrNull guards against ordinals past the array; for example, ordinal 5 on a 3-entry
        // array yields null, so the result is false.
        return entries.getOrNull(ordinal) == element
    }

    override fun indexOf(element: T): Int {
        // Enums should be checked by identity.
        return if (element is Enum<*>) indexOfEnum(element) else -1
    }

    private fun indexOfEnum(element: T): Int {
        val ordinal = element.ordinal
        // Relies on entries[i] having ordinal i: an element with ordinal 2 that is found at index
        // 2 returns 2, and a mismatch returns -1.
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        // Consistent with `indexOf`
        return if (element is Enum<*>) this.lastIndexOfEnum(element) else -1
    }

    private fun lastIndexOfEnum(element: T): Int {
        // Each entry occurs only once in the list
        return indexOf(element)
    }
}
