/*
 * Reads the action supplier held in a mutable state and dispatches the event it yields to the form
 * event.
 */
package app.navigation.scaffold

import app.booking.state2.FormEvent
import y0.MutableState

class SubmitOnceAction(
    private val actionState: MutableState<() -> FormEvent.Event.ContentEvent?>,
    private val formEvent: FormEvent
) : () -> Unit {
    // Dispatches the pending action, if any, and then clears it
    override fun invoke() {
        val action = actionState.getValue().invoke()
        // On null, the state is left alone, so a later call asks the same supplier again.
        // Otherwise the supplier is swapped for NO_ACTION, so its event is sent once.
        if (action != null) {
            formEvent.dispatch(action)
            actionState.setValue(ClearedActionHolder.Companion.NO_ACTION)
        }
    }
}
