/*
 * Adapts a three-argument location callback into one OnLocationStateChanged view model event. The
 * address and both nullable coordinates are passed on unchanged, so a missing latitude or
 * longitude stays null.
 */
package app.editor.actions

import app.appointment.editor.ScheduleEditViewModel

class LocationAction(private val viewModel: ScheduleEditViewModel) :
    (String, Double?, Double?) -> Unit {
    override fun invoke(address: String, latitude: Double?, longitude: Double?) {
        viewModel.onEvent(
            ScheduleEditViewModel.Event.UiEvent.OnLocationStateChanged(
                address,
                latitude,
                longitude
            )
        )
    }
}
