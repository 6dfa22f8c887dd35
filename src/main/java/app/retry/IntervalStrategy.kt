/*
 * Maps a count to the next interval length as a Long.
 */
package app.retry

interface IntervalStrategy {
    fun nextInterval(count: Int): Long
}
