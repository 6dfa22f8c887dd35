/*
 * Forwards each selected DiagnosisModel to the form event, wrapped as a DiagnosisSelected content
 * event.
 */
package app.navigation.scaffold

import app.medical.model.DiagnosisModel
import app.booking.state2.FormEvent

class DispatchAttachment(
    private val formEvent: FormEvent
) : (DiagnosisModel) -> Unit {
    override fun invoke(diagnosis: DiagnosisModel) {
        formEvent.dispatch(FormEvent.Event.ContentEvent.DiagnosisSelected(diagnosis))
    }
}
