/*
 * Forwards each title string it receives to the held FormEvent as a TitleChanged content event.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent

import kotlin.Unit

class TitleHandler(
    private val contentEvent: FormEvent
) : (String) -> Unit {
    override fun invoke(title: String) {
        contentEvent.dispatch(
            FormEvent.Event.ContentEvent.TitleChanged(
                title = title,
            )
        )
    }
}
