/*
 * Handlers for a click on the header and on its close control.
 */
package navlist

interface HeaderCallbacks {

    fun onHeaderClick()

    fun onCloseClick()
}
