package app.sort

/**
 * Items order by sortKey(); isFlagged only matters when two keys are equal.
 */
abstract class SortableItem : Comparable<SortableItem> {

    abstract fun sortKey(): SortKey
    abstract val isFlagged: Boolean

    override fun compareTo(other: SortableItem): Int {
        var result = sortKey().compareTo(other.sortKey())

        // On equal keys, an unflagged item sorts after a flagged one
        if (result == 0 && !isFlagged && other.isFlagged) {
            result = 1
        } else if (result == 0 && isFlagged && !other.isFlagged) {
            result = -1
        }

        return result
    }
}
