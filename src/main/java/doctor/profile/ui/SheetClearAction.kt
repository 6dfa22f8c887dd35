/*
 * Callback that clears the pending sheet event by setting the shared state to null.
 */
package doctor.profile.ui

import androidx.compose.runtime.MutableState
import app.clinic.mapper.ProfileEventSink

class SheetClearAction(
    private val pendingEvent: MutableState<ProfileEventSink.Event?>,
) : () -> Unit {
    override fun invoke() {
        pendingEvent.value = null
    }
}
