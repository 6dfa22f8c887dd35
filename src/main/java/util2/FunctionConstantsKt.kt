/*
 * Shared, allocation-free lambda instances for callers that need an identity, constant or no-op
 * function.
 */
package util2

@JvmField
val identityFunction: (Any?) -> Any? = { it }

@JvmField
val nullFunction: (Any?) -> Any? = { null }

@JvmField
val alwaysTrueFunction: (Any?) -> Boolean = { true }

@JvmField
val unitFunction1: (Any?) -> Unit = {}

@JvmField
val unitFunction2: (Any?, Any?) -> Unit = { _, _ -> }

@JvmField
val unitFunction3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

@Suppress("NOTHING_TO_INLINE")
inline fun <T> getAlwaysTrueFunction() = alwaysTrueFunction as (T) -> Boolean

@Suppress("NOTHING_TO_INLINE")
inline fun getUnitFunction3(): (Any?, Any?, Any?) -> Unit = unitFunction3
