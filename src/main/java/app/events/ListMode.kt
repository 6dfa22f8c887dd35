/*
 * List behaviour: Actual carries whether the add action appears, Archive carries nothing.
 */
package app.events

sealed class ListMode {
    data class Actual(
        val isAddShown: Boolean
    ) : ListMode()
    data object Archive : ListMode()
}
