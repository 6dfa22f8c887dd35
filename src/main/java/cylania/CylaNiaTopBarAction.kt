/*
 * Back action for the top bar: each tap sends OnBackClicked to the view model.
 */
package cylania

import galnorex.CylaNiaViewModel

internal class CylaNiaTopBarAction(
    private val viewModel: CylaNiaViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(CylaNiaViewModel.CylaNiaEvent.UiEvent.OnBackClicked)
    }
}
