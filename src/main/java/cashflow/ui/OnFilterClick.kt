/*
 * Returns a callback that sends OnMonthFilterClicked to the view model.
 */
package cashflow.ui

import app.cashflow.PaidPatientsViewModel
import app.cashflow.PaidPatientsViewModel.ViewEvent.UserEvent

internal fun OnFilterClick(viewModel: PaidPatientsViewModel): () -> Unit = { viewModel.onEvent(UserEvent.OnMonthFilterClicked) }
