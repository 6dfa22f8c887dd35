/*
 * Small map and nullability helpers for chaining and callbacks.
 */
package app.network3

/**
 * The callback receives the value first and the key second.
 */
fun <K, V> Map<K, V>.forEachValue(callback: (V, K) -> Unit) {
    forEach {
        val value = it.value
        callback(value, it.key)
    }
}

fun <K, V> MutableMap<K, V>.withEntry(
    key: K,
    value: V
): MutableMap<K, V> = apply { put(key, value) }

fun <K, V> setMapValue(map: MutableMap<K, V>, key: K, value: V) {
    map[key] = value
}

/** On the JVM a missing value is already null. */
fun <T> undefinedToNull(value: T?): T? = value

/**
 * Throws the given error only when value is null.
 */
fun <T> valueOrThrow(value: T?, error: Throwable): T = value ?: throw error
