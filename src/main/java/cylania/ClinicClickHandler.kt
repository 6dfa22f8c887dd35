package cylania

import galnorex.CylaNiaViewModel
import clinics.Clinics

/**
 * Passes the clicked clinic to the view model unchanged.
 */
internal class ClinicClickHandler(
    private val viewModel: CylaNiaViewModel,
) : (Clinics.Item.Clinic) -> Unit {
    override operator fun invoke(clinic: Clinics.Item.Clinic) {
        viewModel.onEvent(CylaNiaViewModel.Event.Ui.ClinicClicked(clinic))
    }
}
