/*
 * Decides from one validation response whether to retry, stop or fail.
 */
package app.retry

import api.model.ValidateResponse
import app.network3.Result2

interface ResultChecker {
    fun check(response: ValidateResponse): Result2<RetryResult>
}
