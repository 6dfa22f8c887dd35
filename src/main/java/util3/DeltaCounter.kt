/*
 * Mutable data class that adds integer deltas into a running count.
 */
package util3

data class DeltaCounter(var count: Int = 0) {
    fun add(that: Int) {
        count += that
    }
}
