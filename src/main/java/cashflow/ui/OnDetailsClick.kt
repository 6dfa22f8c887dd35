/*
 * Returns a callback that sends OnLinkedPatientsFilterSelected to the view model.
 */
package cashflow.ui

import app.cashflow.PaidPatientsViewModel
import app.cashflow.PaidPatientsViewModel.ViewEvent.UserEvent

internal fun OnDetailsClick(viewModel: PaidPatientsViewModel): () -> Unit = { viewModel.onEvent(UserEvent.OnLinkedPatientsFilterSelected) }
