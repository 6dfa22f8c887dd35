/*
 * Do-nothing default click handler for buttons built by dialogIconButton.
 */
package app.ui.dialogs

internal object NoOpIconAction : () -> Unit {
    override fun invoke() {}
}
