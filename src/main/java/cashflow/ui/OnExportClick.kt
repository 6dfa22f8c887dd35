/*
 * Returns a callback that sends OnYearFilterClicked to the view model.
 */
package cashflow.ui

import app.cashflow.PaidPatientsViewModel
import app.cashflow.PaidPatientsViewModel.ViewEvent.UserEvent

internal fun OnExportClick(viewModel: PaidPatientsViewModel): () -> Unit = { viewModel.onEvent(UserEvent.OnYearFilterClicked) }
