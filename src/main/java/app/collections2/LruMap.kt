package app.collections2

internal class LruMap<K : Any, V : Any>(
  initialCapacity: Int,
  loadFactor: Float
) {

  // access order, so iteration goes from least to most recently used
  private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

  /**
   * A hit counts as access and moves the key to the most recently used end.
   */
  operator fun get(key: K): V? {
    return map[key]
  }

  fun put(key: K, value: V): V? {
    return map.put(key, value)
  }

  fun remove(key: K): V? {
    return map.remove(key)
  }

  fun isEmpty(): Boolean {
    return map.isEmpty()
  }

  /**
   * Live view; calling get while iterating reorders entries and breaks the iteration.
   */
  fun entries(): MutableSet<MutableMap.MutableEntry<K, V>> {
    return map.entries
  }

}
