/*
 * Time source used for ids, durations and record timestamps.
 */
package bridarel

interface TimeProvider {
    fun currentTime(): Long
}
