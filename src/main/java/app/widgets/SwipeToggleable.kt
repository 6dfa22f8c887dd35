/*
 * Lets a view holder turn off its own swiping.
 */
package app.widgets

interface SwipeToggleable {
    val isSwipeEnabled : Boolean
}
