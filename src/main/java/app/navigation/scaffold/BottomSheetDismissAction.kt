/*
 * Wraps sending the sheet-dismiss action to the form view model as a plain no-argument callback.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent

internal class BottomSheetDismissAction(private val viewModel: FormEvent) : () -> Unit {
    override fun invoke() {
        viewModel.send(FormEvent.Action.Sheet.Dismiss)
    }
}
