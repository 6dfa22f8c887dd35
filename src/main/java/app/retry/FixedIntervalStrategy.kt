/*
 * Returns the same delay for every count, ignoring the count.
 */
package app.retry

class FixedIntervalStrategy(val interval: Long) : IntervalStrategy {
    override fun nextInterval(count: Int): Long {
        return interval
    }
}
