/*
 * Marker interface joining persistent collections to Kotlin's read-only Collection contract.
 */
package immutable.collections

public interface PersistentCollection<out E> : Collection<E>
