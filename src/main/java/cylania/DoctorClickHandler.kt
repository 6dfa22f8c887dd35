package cylania

import galnorex.CylaNiaViewModel
import doctors.Doctors

/**
 * Passes the clicked doctor to the view model unchanged.
 */
internal class DoctorClickHandler(
    private val viewModel: CylaNiaViewModel,
) : (Doctors.Item.Doctor) -> Unit {
    override operator fun invoke(doctor: Doctors.Item.Doctor) {
        viewModel.onEvent(CylaNiaViewModel.Event.Ui.DoctorClicked(doctor))
    }
}
