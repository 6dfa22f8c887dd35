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
import app.campaign.presentation.ActionClicked
import app.campaign.presentation.BackClicked
import app.campaign.presentation.CallClicked
import app.campaign.presentation.CampaignScreenState
import app.campaign.presentation.CampaignViewModel
import app.campaign.presentation.ClinicClicked
import app.campaign.presentation.RetryClicked
import app.campaign.presentation.ServiceClicked
import app.campaign.presentation.ShareClicked
import app.campaign.ui.content.CampaignContent
import app.campaign.ui.content.CampaignNotFound
import app.clinics.ui.ClinicsBottomSheet
import app.media.picker.FileDownloader
import app.core.files.PermissionRequester
import app.locale.LocaleProvider
import screen.navigation.vmUiScaffoldWithBottomSheet
import app.core.share.shareText
import app.navigation.destinations.Destinations
import app.resources.R
import app.ui.components.ErrorScreen
import app.ui.compose.rememberDebouncedClick
import app.ui.util.callPhone
import org.koin.compose.koinInject

/**
 * Campaign screen: renders the error, content or not-found state and runs the view model's one-off
 * effects.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CampaignScreen(destination: Destinations.Campaign, bottomSheetState: SheetState) {

    val context = LocalContext.current
    // The composition must be hosted in an Activity context, or this cast throws
    // ClassCastException.
    val activity = context as Activity
    val permissionRequester = remember { PermissionRequester(activity) }
    // Remembered so the downloader and its permission requester survive recomposition and share
    // the same activity.
    val fileDownloader = remember { FileDownloader(R.string.app_name, activity, permissionRequester) }
    // One host serves effects, the clinics sheet and the content, so every message appears in the
    // same place.
    val snackbarHostState = remember { SnackbarHostState() }

    // showSnackbar suspends until the snackbar is dismissed, so effects handled here are processed
    // one after another.
    vmUiScaffoldWithBottomSheet<CampaignViewModel>(
        destination = destination,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        onEffect = { effect ->
            when (effect) {
                is CampaignViewModel.Effect.ShowMessage -> snackbarHostState.showSnackbar(effect.message)
                is CampaignViewModel.Effect.OpenUrl ->
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.url)))
                is CampaignViewModel.Effect.Call -> context.callPhone(effect.phone)
                is CampaignViewModel.Effect.Share -> shareText(context, effect.text)
            }
        },
        topBar = { Spacer(Modifier.height(0.dp)) },
        sheetContent = { sheet ->
            if (sheet is CampaignViewModel.Sheet.Clinics) {
                // Only the Clinics sheet has content; any other sheet value leaves the sheet
                // empty.
                ClinicsBottomSheet(
                    sheet.clinics,
                    snackbarHostState,
                    { clinicWithLogo -> onEvent(ClinicClicked(clinicWithLogo)) },
                    { callState -> onEvent(CallClicked(callState)) },
                )
            }
        },
    ) { state ->
        val scrollState = rememberScrollState()
        val localeProvider = koinInject<LocaleProvider>()
        // Error, content and not-found share this handler, so back taps behave the same in every
        // state.
        val onBackClick = rememberDebouncedClick { onEvent(BackClicked) }

        // Crossfade only when the kind of state changes, not on every content update
        updateTransition(state, label = null).Crossfade(contentKey = { it::class }) { screenState ->
            when (screenState) {
                CampaignScreenState.Error -> ErrorScreen(
                    onRetryClick = { onEvent(RetryClicked) },
                    onBackClick = onBackClick,
                )

                is CampaignScreenState.Content -> {
                    // Read once when the content branch enters composition; a later locale change
                    // is not picked up while it stays shown.
                    val locale = remember { localeProvider.locale() }
                    CampaignContent(
                        screenState,
                        locale,
                        snackbarHostState,
                        scrollState,
                        onBackClick,
                        { clinicWithLogo -> onEvent(ClinicClicked(clinicWithLogo)) },
                        { onEvent(ActionClicked) },
                        { file ->
                            // Files without a URL cannot be downloaded
                            fileDownloader.download(
                                file.name,
                                file.url ?: return@CampaignContent,
                                "\u0410\u043a\u0446\u0438\u044f"
                            )
                        },
                        { callState -> onEvent(CallClicked(callState)) },
                        { service -> onEvent(ServiceClicked(service)) },
                        { shareState -> onEvent(ShareClicked(shareState)) },
                    )
                }

                // Any other state renders nothing inside the crossfade.
                CampaignScreenState.NotFound -> CampaignNotFound(onBackClick)

                else -> {}
            }
        }
    }
}
