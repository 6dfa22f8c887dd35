/*
 * An entry set whose contains and remove are final: they reject anything that is not a Map.Entry
 * at run time and pass the rest to the two abstract hooks.
 */
package app.persistentmap

import app.collections.BaseSet

abstract class PersistentEntrySet<E : Map.Entry<K, V>, K, V> : BaseSet<E>() {

    final override fun contains(element: E): Boolean {
        // The generic bound is erased at run time, so a caller can still pass something that is
        // not an entry.
        if (element !is Map.Entry<*, *>) return false
        return isEntryPresent(element)
    }

    final override fun remove(element: E): Boolean {
        if (element !is Map.Entry<*, *>) return false
        return removeEntryImpl(element)
    }

    abstract fun isEntryPresent(element: Map.Entry<K, V>): Boolean

    abstract fun removeEntryImpl(element: Map.Entry<K, V>): Boolean
}
