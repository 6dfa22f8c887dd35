/*
 * Interface with one member, g, which takes and returns nothing.
 */
package d2

interface a1_2 {
    fun g()
}
