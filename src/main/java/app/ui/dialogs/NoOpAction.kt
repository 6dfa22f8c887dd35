/*
 * Shared do-nothing callback, the default onPrimaryClick of UiKitAlertDialog.
 */
package app.ui.dialogs

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
