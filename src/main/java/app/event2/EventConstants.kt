/*
 * Holds one shared constant, a Triple of two nulls and an empty string.
 */
package app.event2

object EventConstants {
    val EMPTY = Triple(null, null, "")
}
