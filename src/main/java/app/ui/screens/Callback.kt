/*
 * A callback with no arguments and no result that a Kotlin lambda can implement.
 */
package app.ui.screens

internal fun interface Callback {
    fun onAction()
}
