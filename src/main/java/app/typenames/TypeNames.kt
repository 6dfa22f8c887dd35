package app.typenames

import app.time2.TypeNameProvider
import kotlin.reflect.KClass

val nameCache = TypeNameProvider.instance.defaultNames()

/**
 * A cache miss falls back to a lookup, which also fills the cache.
 */
fun KClass<*>.nameOf(): String = nameCache[this] ?: resolveName()

// Looks the name up and stores it in the cache for later calls
fun KClass<*>.resolveName(): String =
    TypeNameProvider.instance.lookupName(this).also { nameCache[this] = it }
