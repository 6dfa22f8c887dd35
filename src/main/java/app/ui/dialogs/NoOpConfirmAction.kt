/*
 * Do-nothing default for onSecondaryClick, which UiKitAlertDialog uses as onDismissRequest.
 */
package app.ui.dialogs

internal object NoOpConfirmAction : () -> Unit {
    override fun invoke() {}
}
