package app.typenames

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

val nameCache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

/**
 * A cache miss falls back to a lookup, which also fills the cache.
 */
fun KClass<*>.nameOf(): String = nameCache[this] ?: resolveName()

// Looks the name up and stores it in the cache for later calls
fun KClass<*>.resolveName(): String =
    KoinPlatformTools.getClassName(this).also { nameCache[this] = it }
