/*
 * Returns a callback that sends the chosen patient filter items to the view model.
 */
package cashflow.ui

import app.cashflow.PaidPatientsViewModel
import app.cashflow.PaidPatientsViewModel.ViewEvent.UserEvent

internal fun ListChangeHandler(viewModel: PaidPatientsViewModel): (List<PaidPatientsViewModel.PaidPatientFilterItem>) -> Unit = { items ->
    viewModel.onEvent(UserEvent.OnPatientsFilterApplied(items))
}
