/*
 * Caches the fallback values in lazy holders, each built by its supplier object on first read.
 * Only the two pairs are exposed as top-level properties.
 */
package app.common

private val intPairLazy: Lazy<Pair<Int, Int>> = lazy(DefaultIntPair)

private val longStringPairLazy: Lazy<Pair<Long, String>> = lazy(DefaultLongStringPair)

private val defaultTripleLazy: Lazy<Triple<String, String, String>> = lazy(DefaultTriple)


/**
 * Every read after the first returns the same cached instance.
 */
val intPair: Pair<Int, Int>
    get() = intPairLazy.value

val longStringPair: Pair<Long, String>
    get() = longStringPairLazy.value
