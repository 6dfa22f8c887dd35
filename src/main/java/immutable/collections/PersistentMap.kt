/*
 * Marker interface putting persistent maps under Kotlin's read-only Map contract.
 */
package immutable.collections

public interface PersistentMap<K, V> : Map<K, V>
