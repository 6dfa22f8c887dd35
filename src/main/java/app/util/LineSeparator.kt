/*
 * Holds the system line separator, read once at class load.
 */
package app.util

object LineSeparator {
    @JvmField
    val lineSeparator = System.getProperty("line.separator")!!
}
