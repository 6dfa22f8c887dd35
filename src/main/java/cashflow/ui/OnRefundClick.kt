/*
 * Returns a callback that hands the launcher itself to the view model. Any activity started with
 * it reports back to the onResult handler defined in CashFlowScreen.
 */
package cashflow.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.cashflow.PaidPatientsViewModel
import app.cashflow.PaidPatientsViewModel.ViewEvent.UserEvent

internal fun OnRefundClick(viewModel: PaidPatientsViewModel, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>): () -> Unit = { viewModel.onEvent(UserEvent.OnLauncherRegistered(launcher)) }
