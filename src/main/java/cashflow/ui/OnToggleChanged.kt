/*
 * Returns a callback that forwards the toggle's new boolean to the view model as
 * OnEntirePeriodSelectionUpdate.
 */
package cashflow.ui

import app.cashflow.PaidPatientsViewModel
import app.cashflow.PaidPatientsViewModel.ViewEvent.UserEvent

internal fun OnToggleChanged(viewModel: PaidPatientsViewModel): (Boolean) -> Unit = { selected ->
    viewModel.onEvent(UserEvent.OnEntirePeriodSelectionUpdate(selected))
}
