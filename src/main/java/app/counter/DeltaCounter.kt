/*
 * Mutable running total, starting at zero, that add increases by each delta.
 */
package app.counter

data class DeltaCounter(var count: Int = 0) {
    fun add(that: Int) { count += that }
}
