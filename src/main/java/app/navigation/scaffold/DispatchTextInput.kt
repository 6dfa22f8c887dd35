/*
 * Forwards each text value to the form event as a TextInput content event.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent

class DispatchTextInput(
    private val formEvent: FormEvent
) : (String) -> Unit {
    override fun invoke(text: String) {
        formEvent.dispatch(FormEvent.Event.ContentEvent.TextInput(text))
    }
}
