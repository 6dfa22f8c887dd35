/*
 * Sends OnRetryClicked to the view model each time this no-argument callback runs.
 */
package cylania

import galnorex.CylaNiaViewModel

internal class EmptyStateRetryHandler(
    private val viewModel: CylaNiaViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(CylaNiaViewModel.CylaNiaEvent.UiEvent.OnRetryClicked)
    }
}
