/*
 * Marker interface for persistent sets, both read-only Set and PersistentCollection.
 */
package immutable.collections

public interface PersistentSet<out E> : Set<E>, PersistentCollection<E>
