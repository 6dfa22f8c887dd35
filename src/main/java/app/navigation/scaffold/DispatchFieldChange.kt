/*
 * Forwards each MedicalDirectionModel it receives to the form event, wrapped as a FieldChange
 * content event.
 */
package app.navigation.scaffold

import app.clinic5.MedicalDirectionModel
import app.booking.state2.FormEvent

class DispatchFieldChange(
    private val formEvent: FormEvent
) : (MedicalDirectionModel) -> Unit {
    override fun invoke(model: MedicalDirectionModel) {
        formEvent.dispatch(FormEvent.Event.ContentEvent.FieldChange(model))
    }
}
