/*
 * Single handler for a click on a screen entry, given its id.
 */
package navlist

interface ScreenCallbacks {

    fun onScreenClick(screenId: Long)
}
