/*
 * TimeSource that reads System.nanoTime and is shared through one instance.
 */
package app.dispatch

internal class SystemClock : TimeSource() {
    companion object {
        internal val instance = SystemClock()
    }

    override fun nanoTime(): Long = System.nanoTime()
}
