/*
 * Dispatches the PrimaryAction content event to the form event on every invocation.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent

class DispatchPrimaryAction(
    private val formEvent: FormEvent
) : () -> Unit {
    override fun invoke() {
        formEvent.dispatch(FormEvent.Event.ContentEvent.PrimaryAction)
    }
}
