/*
 * Refreshable toolbar told whether it is a root screen and given a back button click handler.
 */
package app.ui.components

interface ToolbarView : Refreshable<ToolbarView> {

    fun setRoot(isRoot: Boolean)
    fun setOnBackButtonClick(onClick: () -> Unit)
}
