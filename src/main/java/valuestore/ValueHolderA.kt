/*
 * Holds one process-wide mutable Int, starting at 1, shared by every reader and writer.
 */
package valuestore

object ValueHolderA {
    var value: Int = 1
}
