/*
 * Renders the referral details screen from a ReferralViewModel through vmUiScaffoldWithEffects,
 * which hands each slot the current state, the view model and a snackbar host. The state is Error,
 * Loading or DetailsShown, and it selects both the top bar and the body. Every user action goes
 * back to the view model as an event through viewModel.onEvent, while one-off side effects arrive
 * in onEffect. Attachment taps are handled here rather than in the view model, through a
 * FileDownloader remembered for the life of the composition.
 */
package referrals.details.ui

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.resources.R
import app.navigation4.NavigationBarButton
import app.navigation4.NavigationBar
import app.nav.NavDestinationKey
import app.referral.state.ReferralState
import app.referral.state.ReferralViewModel
import app.referral.state.OnAppointmentClicked
import app.referral.state.OnBackClicked
import app.referral.state.OnCompleteClicked
import app.referral.state.OnEditClicked
import app.referral.state.OnIssuerClinicClicked
import app.referral.state.OnIssuerDoctorClicked
import app.referral.state.OnRetryClicked
import app.referral.state.OnTargetClinicClicked
import app.referral.state.OnTargetDoctorClicked
import app.referral.state.ReferralViewModel.SideEffect
import app.referral.state.ReferralViewModel.SideEffect.ShowGeneralError
import app.referral.state.ReferralState.DetailsShown
import app.referral.state.ReferralState.Error
import app.referral.state.ReferralState.Loading
import app.referrals.loading.DetailsShownLayout
import app.referrals.loading.LoadingShownLayout
import app.referrals.title.referralTitle
import app.media.picker.FileDownloader
import ui.kit.input.AppTheme
import app.ui.compose2.ErrorStateWithToolbarLayout
import attachment.ui.ActivityFileDelegate
import screen.navigation.vmUiScaffoldWithEffects

@Composable
fun ZenleNexDetailsScreen(
    destination: NavDestinationKey,
) {

    // Requires the composition's context to be an Activity; any other context fails the cast.
    val context = LocalContext.current as Activity
    // remember keeps one delegate across recompositions, so the downloader below always wraps this
    // same instance.
    val activityFileDelegate = remember { ActivityFileDelegate(context) }
    // Remembered without keys, so it is built once and keeps the context and delegate it was first
    // given.
    val downloader = remember {
        FileDownloader(
            R.string.app_name,
            context,
            activityFileDelegate
        )
    }

    // The type arguments name the view model class, its state type and its side effect type;
    // destination is passed through to the scaffold.
    vmUiScaffoldWithEffects<ReferralViewModel, ReferralState, SideEffect>(
        destination = destination,
        onEffect = { effect: SideEffect, _, snackbarHostState ->
            when (effect) {

                is ShowGeneralError -> {

                    // showSnackbar suspends until the snackbar goes away; every other effect type
                    // is ignored.
                    snackbarHostState.showSnackbar(effect.message)

                }

                else -> Unit

            }
        },
        topBar = { state, viewModel ->

            when (state) {

                // Error is matched by equality rather than with is; its bar has no title, only a
                // back button.
                Error -> {

                    AppTheme.TopBar.NavigationBar(
                        navigationButton = NavigationBarButton.Back {
                            viewModel.onEvent(OnBackClicked)
                        }
                    )

                }

                is DetailsShown -> {

                    // The title comes from state.titleState, and the edit action is added only
                    // while isEditBtnVisible is true.
                    AppTheme.TopBar.NavigationBar(
                        title = referralTitle(state.titleState),
                        navigationButton = NavigationBarButton.Back {
                            viewModel.onEvent(OnBackClicked)
                        },
                        actions = {
                            if (state.isEditBtnVisible) {
                                IconButton(
                                    onClick = {
                                        viewModel.onEvent(OnEditClicked)
                                    }
                                ) {
                                    // The edit icon has no content description.
                                    Icon(Icons.Default.Edit, contentDescription = null)
                                }
                            }
                        }
                    )

                }

                // While loading, the bar sets an explicit null title but still lets the user go
                // back.
                Loading -> {

                    AppTheme.TopBar.NavigationBar(
                        title = null,
                        navigationButton = NavigationBarButton.Back {
                            viewModel.onEvent(OnBackClicked)
                        }
                    )

                }

                else -> Unit

            }

        },
        content = { screenState, viewModel ->

            // Animates only when the kind of state changes, not on every update.
            updateTransition(screenState, label = null).AnimatedContent(
                contentKey = { it::class }
            ) { state ->

                when (state) {

                    is DetailsShown -> {

                        // The callbacks are positional, so their order must match
                        // DetailsShownLayout's parameters: complete, appointment, target clinic,
                        // target doctor, issuer clinic, issuer doctor, then file tap. Swapping two
                        // would send a tap to the wrong event.
                        DetailsShownLayout(
                            state,
                            {
                                viewModel.onEvent(OnCompleteClicked)
                            },
                            {
                                viewModel.onEvent(OnAppointmentClicked)
                            },
                            {
                                viewModel.onEvent(OnTargetClinicClicked)
                            },
                            {
                                viewModel.onEvent(OnTargetDoctorClicked)
                            },
                            {
                                viewModel.onEvent(OnIssuerClinicClicked)
                            },
                            {
                                viewModel.onEvent(OnIssuerDoctorClicked)
                            },
                            { targetUploadedFileItem ->
                                val titleUrl = targetUploadedFileItem.fileUri ?: return@DetailsShownLayout
                                // Both fileUri and fileName must be present; if either is null,
                                // the tap ends without a download, with the uri checked first.
                                val titleName =
                                    targetUploadedFileItem.fileName ?: return@DetailsShownLayout

                                // source is a fixed label for this screen, passed along with the
                                // file's name and uri.
                                downloader.startDownload(
                                    fileName = titleName,
                                    fileUri = titleUrl,
                                    source = "Направления"
                                )

                            }
                        )

                    }

                    // The body offers retry only; onBack is null, and leaving this state goes
                    // through the top bar's back button.
                    Error -> {

                        ErrorStateWithToolbarLayout(
                            onRetry = {
                                viewModel.onEvent(OnRetryClicked)
                            },
                            onBack = null
                        )

                    }

                    is Loading -> {

                        // The loading layout takes no callbacks; the top bar still offers back.
                        LoadingShownLayout()

                    }

                    else -> Unit

                }

            }

        },
    )

}
