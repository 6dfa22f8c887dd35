/*
 * Returns a callback that sends OnBottomListReached to the view model.
 */
package cashflow.ui

import app.cashflow.PaidPatientsViewModel
import app.cashflow.PaidPatientsViewModel.ViewEvent.UserEvent

internal fun OnBackClick(viewModel: PaidPatientsViewModel): () -> Unit = { viewModel.onEvent(UserEvent.OnBottomListReached) }
