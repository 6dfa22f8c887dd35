/*
 * Puts one integer value behind an interface so its source can vary.
 */
package app.resources3

interface DimensionProvider {

    val value: Int
}
