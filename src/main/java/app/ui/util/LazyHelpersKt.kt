/*
 * Builds a lazy value with no synchronization, so it must be used from one thread only.
 */
package app.ui.util

internal fun <T> lazyNone(
    initializer: () -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
