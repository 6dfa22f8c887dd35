package immutable.collections

import app.collections.hashmap.HuePersistentHashMap
import app.collections.hashmap.HuePersistentHashMapBuilder
import app.collections.persistent.emptyPersistentList

/** Returns an empty persistent vector. */
public fun <E> emptyPersistentVector(): PersistentVector<E> = emptyPersistentList()

/** Returns an empty persistent hash map. */
public fun <K, V> emptyPersistentHashMap(): PersistentHashMap<K, V> = HuePersistentHashMap.empty()

/** Returns [this] vector with all [elements] added. */
public fun <E> PersistentVector<E>.addAllTo(elements: Iterable<E>): PersistentVector<E> {
    // A Collection is added in one addAll call; any other Iterable is copied through a builder and
    // built once at the end.
    return if (elements is Collection<E>) addAll(elements) else {
        val builder = builder()
        builder.addAll(elements)
        builder.build()
    }
}

/** Returns [this] vector with all elements of the sequence added. */
public fun <E> PersistentVector<E>.addAllFromSequence(elements: Sequence<E>): PersistentVector<E> {
    // The sequence is iterated once here, so a sequence that can be iterated only once is used up
    // by this call.
    val builder = builder()
    builder.addAll(elements)
    return builder.build()
}

/** Returns a persistent list containing all elements of this collection. */
public fun <T> Iterable<T>.toPersistentList(): PersistentList<T> =
        (this as? PersistentList<T>) ?: this.toPersistentVector<T>()

/** Returns a persistent list containing all the elements returned by this sequence. */
public fun <T> Sequence<T>.sequenceToPersistentList(): PersistentList<T> =
        this.sequenceToPersistentVector<T>()

/** Returns a persistent map containing all key-value pairs from the given [Map]. */
public fun <K, V> Map<K, V>.toPersistentMap(): PersistentMap<K, V> =
        (this as? PersistentMap<K, V>)
                ?: (this as? PersistentHashMap.PersistentHashMapBuilder<K, V>)?.build()
                ?: emptyPersistentHashMap<K, V>().putAll(this)

/** Returns this collection as a persistent vector, building a builder or copying the elements when needed. */
public fun <T> Iterable<T>.toPersistentVector(): PersistentVector<T> =
        (this as? PersistentVector<T>)
                ?: (this as? PersistentVector.PersistentVectorBuilder<T>)?.build()
                ?: emptyPersistentVector<T>().addAllTo(this)

/** Returns a persistent vector containing all the elements returned by this sequence. */
public fun <T> Sequence<T>.sequenceToPersistentVector(): PersistentVector<T> =
        emptyPersistentVector<T>().addAllFromSequence(this)

/** Returns this map as a persistent hash map, building a builder or copying the entries when needed. */
public fun <K, V> Map<K, V>.toPersistentHashMap(): PersistentHashMap<K, V> =
        (this as? HuePersistentHashMap<K, V>)
                ?: (this as? HuePersistentHashMapBuilder<K, V>)?.build()
                ?: emptyPersistentHashMap<K, V>().putAll(this)
