/*
 * Closed set of two sizes, Big and Small, so a when over Size is exhaustive without an else
 * branch.
 */
package ui.singletons

sealed class Size {
    data object Big : Size()

    data object Small : Size()
}
