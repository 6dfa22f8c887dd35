/*
 * Adapter hooks for swipe results, moves and per-position swipe locks.
 */
package app.widgets

interface SwipeableAdapter {
    fun onItemSwiped(position: Int)
    fun onItemMoved(position: Int)
    fun isSwipeLocked(position: Int) : Boolean
}
