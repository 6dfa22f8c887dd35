/*
 * Map equality and hashing helpers that work entry by entry.
 */
package util3

object MapEquality {

    fun <K, V> entryMatches(map: Map<K, V>, element: Map.Entry<K, V>): Boolean {
        val thatValue = map[element.key]
        // containsKey tells a stored null value apart from an absent key.
        return if (thatValue != null) thatValue == element.value
        else element.value == null && map.containsKey(element.key)
    }

    fun <K, V> mapsEqual(thisMap: Map<K, V>, otherMap: Map<*, *>): Boolean {
        // Maps of different sizes throw IllegalArgumentException.
        require(thisMap.size == otherMap.size)
        @Suppress("UNCHECKED_CAST")
        return (otherMap as Map<K, V>).all { entry ->
            entryMatches(thisMap, entry)
        }
    }

    fun <K, V> mapHashCode(map: Map<K, V>): Int = map.entries.hashCode()
}
