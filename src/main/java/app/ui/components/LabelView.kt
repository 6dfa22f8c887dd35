/*
 * Refreshable view that displays a single text label.
 */
package app.ui.components

interface LabelView : Refreshable<LabelView> {
    fun setLabel(text: String)
}
