/*
 * Sends OnBackClicked to the view model each time this no-argument callback runs.
 */
package cylania

import galnorex.CylaNiaViewModel

internal class ContentBackHandler(
    private val viewModel: CylaNiaViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(CylaNiaViewModel.CylaNiaEvent.UiEvent.OnBackClicked)
    }
}
