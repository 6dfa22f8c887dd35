/*
 * Turns a tapped doctor into an OnDoctorClicked event on the view model, acting as a (Doctor) ->
 * Unit callback.
 */
package cylania

import galnorex.CylaNiaViewModel
import clinics.ClinicRef.Specialized.Doctor

internal class DoctorClickHandler(
    private val viewModel: CylaNiaViewModel,
) : (Doctor) -> Unit {
    override operator fun invoke(doctor: Doctor) {
        viewModel.onEvent(CylaNiaViewModel.CylaNiaEvent.UiEvent.OnDoctorClicked(doctor))
    }
}
