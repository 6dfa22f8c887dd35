package cylania

import galnorex.CylaNiaViewModel
import clinics.ClinicsState.Content.CardModel

/**
 * Passes the clicked clinic to the view model unchanged.
 */
internal class ClinicClickHandler(
    private val viewModel: CylaNiaViewModel,
) : (CardModel) -> Unit {
    override operator fun invoke(clinic: CardModel) {
        viewModel.onEvent(CylaNiaViewModel.CylaNiaEvent.UiEvent.OnClinicClicked(clinic))
    }
}
