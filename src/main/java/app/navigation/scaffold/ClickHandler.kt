/*
 * Adapts a no-argument click callback so that each call dispatches the Click content event on the
 * FormEvent it holds.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent

import kotlin.Unit

class ClickHandler(
    private val contentEvent: FormEvent
) : () -> Unit {

    override fun invoke() {
        contentEvent
            .dispatch(
                FormEvent.Event.ContentEvent.Click
            )
    }
}
