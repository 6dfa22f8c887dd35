/*
 * Read-only membership set; the Iterable constructor copies its input and drops duplicates.
 */
package app.network3

class ValueSet<T>(private val items: Set<T>) {
    constructor(iterable: Iterable<T>) : this(iterable.toSet())

    fun contains(value: T): Boolean {
        return items.contains(value)
    }
}
