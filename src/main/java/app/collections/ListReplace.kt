package app.collections

/**
 * An item that a list can swap for a newer copy of itself: items with equal keys stand for the same row.
 */
interface Keyed {
    val key: Any
}

/**
 * The list with the element of item's key swapped for item; the order is kept.
 */
fun <T : Keyed> List<T>.replace(item: T): List<T> = map { if (it.key == item.key) item else it }
