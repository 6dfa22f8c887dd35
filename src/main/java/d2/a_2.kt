/*
 * Abstract base that holds a function merging two Ints into one.
 */
package d2

abstract class a_2(val merger: (Int, Int) -> Int) {
    companion object
}
