/*
 * Do-nothing default click handler for buttons built by dialogTextButton.
 */
package app.ui.dialogs

internal object NoOpTextAction : () -> Unit {
    override fun invoke() {}
}
