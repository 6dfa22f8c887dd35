/*
 * Returns a callback that sends OnRetry to the view model.
 */
package cashflow.ui

import app.cashflow.PaidPatientsViewModel
import app.cashflow.PaidPatientsViewModel.ViewEvent.UserEvent

internal fun OnDismissClick(viewModel: PaidPatientsViewModel): () -> Unit = { viewModel.onEvent(UserEvent.OnRetry) }
