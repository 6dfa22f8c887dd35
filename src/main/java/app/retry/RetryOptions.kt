/*
 * Settings for a retry run, where every field is optional and may be null.
 */
package app.retry

class RetryOptions(
    val retries: Int?,
    val nextIntervalStrategy: IntervalStrategy?,
    val timeoutMs: Long?,
    val cancellationToken: CancellationToken?
)
