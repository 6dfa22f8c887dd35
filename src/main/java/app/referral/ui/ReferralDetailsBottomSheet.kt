/*
 * Shows the details sheet for a single referral. It gets a view model scoped to that referral's id
 * and renders the view model's state. It turns the view model's one-off effects into platform
 * actions: opening a link, dialing a number or showing a snackbar. Clicks in the rendered sheet go
 * back to the view model as events, and an analytics event is sent once per referral id shown.
 */
package app.referral.ui

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.referrals.state.ReferralListState
import app.ui.utils.dial
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.connection.ConnectionData
import referral.details.states.renderReferralDetails
import referral.details.vm.BaseReferralViewModel
import referral.details.vm.BaseReferralViewModel.ReferralEffect as ReferralDetailsEvent
import referral.details.vm.OnAppointmentClicked
import referral.details.vm.OnCallClicked
import referral.details.vm.OnChatClicked
import referral.details.vm.OnGarneZoRecordClicked as OnMedicalRecordClicked
import referral.details.vm.OnRetryClicked

@Composable
internal fun ReferralDetailsBottomSheet(
    medicalReferral: ReferralListState.MedicalReferral,
    connectionData: ConnectionData,
    snackbarHostState: SnackbarHostState,
    isArchive: Boolean,
) {
    val context = LocalContext.current
    // One view model per referral
    val viewModel = koinViewModel<BaseReferralViewModel>(key = medicalReferral.id.toString()) {
        // The referral and connection data are handed to Koin as constructor parameters for the
        // instance created under this key.
        parametersOf(medicalReferral, connectionData)
    }
    // Each new state the view model emits recomposes the sheet.
    val state by viewModel.state.collectAsState()

    // Keyed on the id, so tracking fires when the sheet first shows a referral and again only if
    // the id changes, not on recomposition. The status and archive flag sent are the values at
    // that moment.
    LaunchedEffect(medicalReferral.id) {
        Analytics.track(
            name = "Health plan appointment click",
            params = mapOf(
                "appointment name" to medicalReferral.referralTitle,
                "appointment status" to medicalReferral.status,
                "is archive" to isArchive,
            ),
        )
    }

    // Keyed on the view model, so event collection restarts when the view model changes and is
    // cancelled when the sheet leaves composition.
    LaunchedEffect(viewModel) {
        // Effects are handled one at a time in this effect's scope. Because showSnackbar suspends
        // until the snackbar is dismissed, later effects wait behind it.
        viewModel.effects.onEach { event ->
            when (event) {
                is ReferralDetailsEvent.OpenLink -> {
                    // The link opens in whichever app handles ACTION_VIEW for that URI, started
                    // from the composition's context.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                    context.startActivity(intent)
                }
                is ReferralDetailsEvent.OpenDialer -> context.dial(number = event.phone)
                is ReferralDetailsEvent.ShowError -> snackbarHostState.showSnackbar(event.message)
            }
        }.launchIn(this)
    }
    // Each callback only forwards an event to the view model, which answers by updating state or
    // emitting one of the effects handled above. The medical-record callback passes on the
    // argument it receives unchanged.
    renderReferralDetails(
        state = state,
        snackbarHostState = snackbarHostState,
        onRetryClicked = { viewModel.onEvent(OnRetryClicked) },
        onOpenGarneZoClicked = {
            viewModel.onEvent(OnMedicalRecordClicked(it))
        },
        onCustomChatClicked = { viewModel.onEvent(OnChatClicked) },
        onCallClicked = { callState -> viewModel.onEvent(OnCallClicked(callState)) },
        onAppointmentClicked = { viewModel.onEvent(OnAppointmentClicked) },
    )
}
