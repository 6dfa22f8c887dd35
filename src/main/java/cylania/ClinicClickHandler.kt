/*
 * Turns a tapped clinic card into an OnClinicClicked event on the view model, acting as a
 * (CardModel) -> Unit callback.
 */
package cylania

import galnorex.CylaNiaViewModel
import app.ui.state.CardStyles.CardSpec.CardModel

internal class ClinicClickHandler(
    private val viewModel: CylaNiaViewModel,
) : (CardModel) -> Unit {
    override operator fun invoke(clinic: CardModel) {
        viewModel.onEvent(CylaNiaViewModel.CylaNiaEvent.UiEvent.OnClinicClicked(clinic))
    }
}
