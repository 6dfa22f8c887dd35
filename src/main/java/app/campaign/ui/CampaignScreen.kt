/*
 * Binds a campaign view model to a scaffold with a bottom sheet, so its state picks the layout and
 * its one-off effects become snackbars, external file views or navigation to clinic details. State
 * flows into the scaffold's content lambda, which crossfades between the failed, content and
 * loading layouts, and user taps go back to the view model as events through viewModel.onEvent.
 * The clinic sheet is drawn only for the Items sheet action. The helpers built at the top are
 * remembered, so effect handling, sheet and content share one instance of each across
 * recompositions.
 */
package app.campaign.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.pricing2.AppComponent as ActionClicked
import app.pricing2.BackPressed as BackClicked
import app.pricing2.CampaignViewState as CampaignScreenState
import app.pricing2.CampaignViewModel
import app.pricing2.ClinicClicked
import app.pricing2.IssuerState as RetryClicked
import app.pricing2.ServiceClicked
import app.campaign.ui.content.CampaignContent
import app.campaign.ui2.LoadingStateLayout as CampaignLoading
import app.clinic.ui2.ClinicsBottomSheetLayout as ClinicsBottomSheet
import app.media.picker.FileDownloader
import attachment.ui.ActivityFileDelegate as PermissionRequester
import screen.navigation.vmUiScaffoldWithBottomSheet
import app.ui.util2.shareText
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import app.resources.R
import app.ui.compose2.ErrorStateWithToolbarLayout as ErrorScreen
import app.ui.compose.rememberDebouncedClick
import app.ui.utils.call as callPhone
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Campaign screen: renders the error, content or loading state and runs the view model's one-off
 * effects.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CampaignScreen(destination: Destinations.Campaign, bottomSheetState: SheetState) {

    val context = LocalContext.current
    // The cast throws ClassCastException unless the screen is hosted directly by an Activity, so
    // it must not run under a wrapped context.
    val activity = context as Activity
    // With no keys, remember keeps the first activity for the life of this composition.
    val permissionRequester = remember { PermissionRequester(activity) }
    // Built after the permission requester because it takes that requester as a dependency.
    val fileDownloader = remember { FileDownloader(R.string.app_name, activity, permissionRequester) }
    // The scaffold, the ShowError effect and the clinic sheet all get this one host, so their
    // messages appear in the same place.
    val snackbarHostState = remember { SnackbarHostState() }
    // The destination is handed to the view model's construction through Koin parameters.
    val viewModel: CampaignViewModel = koinViewModel { parametersOf(destination) }
    // The qualifier selects the Destinations command set, which the OpenClinic effect uses to move
    // forward.
    val navigation: NavigationCommands<Destinations> = koinInject(Destinations.qualifier)

    // onEffect can call the suspending showSnackbar, so it runs inside a coroutine.
    vmUiScaffoldWithBottomSheet<CampaignViewModel, CampaignScreenState, CampaignViewModel.Effect, CampaignViewModel.Action>(
        viewModel = viewModel,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        onEffect = { effect ->
            when (effect) {
                is CampaignViewModel.Effect.ShowError -> snackbarHostState.showSnackbar(effect.message)
                is CampaignViewModel.Effect.OpenFile ->
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.url)))
                is CampaignViewModel.Effect.OpenClinic -> navigation.forwardTo(
                    Destinations.ClinicDetails(Destinations.ClinicDetails.Params.Default(fromHistory = false, id = effect.id))
                )
            }
        },
        topBar = { Spacer(Modifier.height(0.dp)) },
        sheetContent = { sheet ->
            if (sheet is CampaignViewModel.Action.Items) {
                // Clinic taps go through the view model as ClinicClicked, while call buttons dial
                // the phone directly without any event. Sheet actions other than Items draw
                // nothing.
                ClinicsBottomSheet(
                    sheet.clinics.map { clinicstate.ClinicContact(it.clinicAddress, it.clinicButtons) },
                    snackbarHostState,
                    { clinicWithLogo -> viewModel.onEvent(ClinicClicked(clinicWithLogo)) },
                    { callState -> context.callPhone(callState.phone) },
                )
            }
        },
    ) { state ->
        val scrollState = rememberScrollState()
        // Error, content and loading share this handler, so back taps behave the same in every
        // state.
        val onBackClick = rememberDebouncedClick { viewModel.onEvent(BackClicked) }

        // Crossfade only when the kind of state changes, not on every content update
        updateTransition(state, label = null).Crossfade(contentKey = { it::class }) { screenState ->
            when (screenState) {
                // Retry is sent as an event, so any reload is left to the view model.
                CampaignScreenState.Failed -> ErrorScreen(
                    onRetry = { viewModel.onEvent(RetryClicked) },
                    onBack = onBackClick,
                )

                is CampaignScreenState.Content -> {
                    // The arguments are given by position: back, action, file download, service
                    // tap and share. Share does nothing when the share state has no URL.
                    CampaignContent(
                        screenState,
                        scrollState,
                        onBackClick,
                        { viewModel.onEvent(ActionClicked) },
                        { file ->
                            // Files without a URL cannot be downloaded
                            fileDownloader.startDownload(
                                file.name,
                                file.fileUrl ?: return@CampaignContent,
                                "\u0410\u043a\u0446\u0438\u044f"
                            )
                        },
                        { service -> viewModel.onEvent(ServiceClicked(service)) },
                        { shareState -> shareState.url?.let { context.shareText(it) } },
                    )
                }

                // While loading, back is the only handler offered. State kinds not matched below
                // render nothing.
                CampaignScreenState.Loading -> CampaignLoading(onBackClick)

                else -> {}
            }
        }
    }
}
