/*
 * Sortable item whose flag is recomputed on every read and is false by default.
 */
package app.sort

abstract class FlaggedItem : SortableItem() {

    override val isFlagged: Boolean
        get() = computeFlag()

    open fun computeFlag(): Boolean {
        return false
    }
}
