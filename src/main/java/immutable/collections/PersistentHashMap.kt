package immutable.collections

/**
 * Represents a read-only persistent hash map.
 **/
public interface PersistentHashMap<K, V> : PersistentMap<K, V> {
    /**
     * Returns a new persistent hash map builder with the content of this map.
     **/
    public fun builder(): PersistentHashMapBuilder<K, V>

    /**
     * Returns a new persistent map with the specified [key] and corresponding [value] added to [this] map.
     *
     **/
    public fun put(key: K, value: V): PersistentHashMap<K, V>

    /**
     * Returns a new persistent map with all key/value pairs from [m] added to [this] map.
     */
    public fun putAll(m: Map<out K, V>): PersistentHashMap<K, V>

    /**
     * Represents a persistent hash map builder.
     **/
    public interface PersistentHashMapBuilder<K, V> : MutableMap<K, V> {
        /**
         * Returns a built persistent hash map.
         **/
        public fun build(): PersistentHashMap<K, V>
    }
}
