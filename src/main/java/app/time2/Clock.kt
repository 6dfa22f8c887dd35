/*
 * Wraps System.nanoTime, a monotonic nanosecond reading for measuring intervals.
 */
package app.time2

object Clock {

  fun nanoTime(): Long = System.nanoTime()
}
