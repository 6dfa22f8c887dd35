/*
 * Retry action for the error layout: each call sends OnRetryClicked to the view model.
 */
package cylania

import galnorex.CylaNiaViewModel

internal class ErrorRetryHandler(
    private val viewModel: CylaNiaViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(CylaNiaViewModel.CylaNiaEvent.UiEvent.OnRetryClicked)
    }
}
