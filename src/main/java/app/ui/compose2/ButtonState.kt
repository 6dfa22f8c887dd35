/*
 * Models a button as either hidden or visible with text id, primary flag and click handler.
 */
package app.ui.compose2

sealed class ButtonState {
    data object Hidden : ButtonState()

    data class Visible(
        val buttonTextId: Int,
        val isPrimaryButton: Boolean,
        val onButtonClicked: () -> Unit
    ) : ButtonState()
}
