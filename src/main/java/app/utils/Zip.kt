/*
 * Merges seven deferred results, each of which can fall back to its own default value, into a
 * single Result produced by a function the caller supplies.
 */
package app.utils

// Awaits every source first, then returns the first failure in source order or the combined value
suspend fun <T1, T2, T3, T4, T5, T6, T7, R> zipDeferred(
    source1: DeferredWithDefaultValue<T1>,
    source2: DeferredWithDefaultValue<T2>,
    source3: DeferredWithDefaultValue<T3>,
    source4: DeferredWithDefaultValue<T4>,
    source5: DeferredWithDefaultValue<T5>,
    source6: DeferredWithDefaultValue<T6>,
    source7: DeferredWithDefaultValue<T7>,
    operator: (T1, T2, T3, T4, T5, T6, T7) -> R
): Result<R> {

    // Each await already swaps a failure for that source's default, so a failure only gets through
    // when the default is null.
    val result1 = source1.await()
    val result2 = source2.await()
    val result3 = source3.await()
    val result4 = source4.await()
    val result5 = source5.await()
    val result6 = source6.await()
    val result7 = source7.await()

    // The return inside getOrElse leaves zipDeferred itself, so the operator never runs; if
    // sources 2 and 5 both fail, source 2's exception is returned.
    val r1 = result1.getOrElse { return Result.failure(it) }
    val r2 = result2.getOrElse { return Result.failure(it) }
    val r3 = result3.getOrElse { return Result.failure(it) }
    val r4 = result4.getOrElse { return Result.failure(it) }
    val r5 = result5.getOrElse { return Result.failure(it) }
    val r6 = result6.getOrElse { return Result.failure(it) }
    val r7 = result7.getOrElse { return Result.failure(it) }

    // An exception thrown by the operator becomes a failed Result instead of propagating.
    return runCatching {
        operator(
            r1,
            r2,
            r3,
            r4,
            r5,
            r6,
            r7)
    }
}
