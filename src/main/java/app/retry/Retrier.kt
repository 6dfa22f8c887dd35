/*
 * Runs taskFn through RetryExecutor, handing it checkResult lifted with flatMap so it applies to
 * each call's Result2.
 */
package app.retry

import app.network3.Call2
import app.network3.Result2

fun <T> retryWith(
    taskFn: () -> Call2<T>,
    checkResult: (T) -> Result2<RetryResult>,
    options: RetryOptions
): Call2<T> {
    return RetryExecutor(
        taskFn,
        { res -> res.flatMap { checkResult(it) } },
        options
    ).run()
}
