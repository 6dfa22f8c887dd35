/*
 * Adapts a Boolean callback into a FormEvent dispatch by wrapping each received value in a
 * ToggleChanged content event.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent

import kotlin.Unit

class BoolEventHandler(
    private val payload: FormEvent
) : (Boolean) -> Unit {
    override fun invoke(
        toggleValue: Boolean
    ) {
        payload.dispatch(
            FormEvent.Event.ContentEvent.ToggleChanged(toggleValue)
        )
    }
}
