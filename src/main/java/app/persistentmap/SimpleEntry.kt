/*
 * An immutable entry that equals any Map.Entry with the same key and value.
 */
package app.persistentmap

internal open class SimpleEntry<K, V>(
        override val key: K,
        override val value: V
) : Map.Entry<K, V> {

    override fun equals(other: Any?): Boolean {
        val entry = if (other is Map.Entry<*, *>) other else null
        return entry != null && entry.key == key && entry.value == value
    }

    override fun hashCode(): Int {
        // Null keys and values count as 0, matching the hash formula of java.util.Map.Entry, so
        // equal entries from other maps hash the same.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun toString() = "$key=$value"
}
