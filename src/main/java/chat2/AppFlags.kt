/*
 * Holds one process-wide mutable boolean switch that starts out true.
 */
package chat2

object AppFlags {

    var enabled: Boolean = true
}
