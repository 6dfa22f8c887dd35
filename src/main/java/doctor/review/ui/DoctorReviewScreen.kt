/*
 * Builds the doctor review screen by wiring a Koin view model created for the given destination
 * into a scaffold with a bottom sheet. The scaffold passes the view model's state into the content
 * and loading callbacks, its effects into a snackbar handler, and its picker effects into the
 * clinic sheet. User actions from the top bar, the content and the sheet all return to the view
 * model through onAction.
 */
package doctor.review.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import app.navigation.destinations.Destinations
import app.resources.R
import app.ui.compose2.ErrorStateLayout
import doctor.review.DoctorReviewEffect
import doctor.review.DoctorReviewEvent
import doctor.review.DoctorReviewEvent.Back as CloseAction
import doctor.review.DoctorReviewEvent.Retry as RetryAction
import doctor.review.DoctorReviewState
import doctor.review.DoctorReviewViewModel
import doctor.review.PickerEffect
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import screen.navigation.vmUiScaffoldWithBottomSheet
import ui.kit.input.AppTheme
import app.navigation4.NavigationBar as Default
import app.navigation4.backButton as backNavigationIcon

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoctorReviewScreen(
    destination: Destinations.DoctorReview,
    bottomSheetState: SheetState
) {
    // This scope outlives any single callback, so it can launch the suspend hide() call from the
    // plain clinic selection callback.
    val scope = rememberCoroutineScope()
    // The text is resolved during composition because stringResource is a composable call, which
    // the suspend effect handler below cannot make.
    val reviewFinished = stringResource(R.string.review_finished)
    // parametersOf hands the destination to Koin, so the view model is built with this screen's
    // navigation arguments.
    val viewModel = koinViewModel<DoctorReviewViewModel> { parametersOf(destination) }
    // Remembered so that the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // The four type arguments tie the view model to its state, one-off effect and sheet effect
    // types, so each callback below receives the matching type.
    vmUiScaffoldWithBottomSheet<DoctorReviewViewModel, DoctorReviewState, DoctorReviewEffect, PickerEffect>(
        destination = destination,
        bottomSheetState = bottomSheetState,
        viewModel = viewModel,
        snackbarHostState = snackbarHostState,
        onEffect = { effect ->
            when (effect) {
                is DoctorReviewEffect.ShowError -> {
                    // Errors use the long duration, while the finish message below uses the
                    // default short one.
                    snackbarHostState.showSnackbar(effect.message, duration = SnackbarDuration.Long)
                }

                is DoctorReviewEffect.Finish -> {
                    // showSnackbar suspends until the snackbar is dismissed, so the close action
                    // is sent only after the message has been shown.
                    snackbarHostState.showSnackbar(reviewFinished)
                    // Finishing reuses the back action, so it leaves the screen the same way as
                    // the top bar's back button.
                    viewModel.onAction(CloseAction)
                }
            }
        },
        topBar = { _ ->
            Default(
                style = AppTheme.TopBar,
                title = stringResource(R.string.doctor_review),
                navigationIcon = backNavigationIcon(remember(viewModel) { { viewModel.onAction(CloseAction) } })
            )
        },
        content = { state ->
            val scrollState = rememberScrollState()
            val focusManager = LocalFocusManager.current
            updateTransition(state, label = null).Crossfade(contentKey = { it::class }) { profileState ->
                when (profileState) {
                    DoctorReviewState.Loading -> {
                        // remember(viewModel) keeps the same lambda across recompositions and
                        // builds a new one only if the view model instance changes.
                        ErrorStateLayout(onRetry = remember(viewModel) { { viewModel.onAction(RetryAction) } })
                    }

                    is DoctorReviewState.Loaded -> {
                        // The Crossfade is keyed on the state's class, so changes inside Loaded,
                        // such as busy, redraw in place without a fade, and clearing focus before
                        // a review request ends any text editing.
                        DoctorReviewStateLayout(
                            state = profileState,
                            scrollState = scrollState,
                            onClinicClicked = remember(viewModel) { { viewModel.onAction(DoctorReviewEvent.Confirm) } },
                            onReviewClicked = { request ->
                                focusManager.clearFocus()
                                viewModel.onAction(request)
                            }
                        )
                    }

                    else -> {}
                }
            }
        },
        sheetContent = { sheet ->
            if (sheet is PickerEffect.OpenClinicPicker) {
                // hide() is a suspend call and onClinicSelected is a plain callback, so it runs in
                // the remembered scope. The clinic is sent at once, without waiting for the
                // sheet to finish hiding.
                DoctorClinicsBottomSheet(
                    selectedClinicId = sheet.clinicId,
                    allDoctorClinics = sheet.clinics,
                    onClinicSelected = { clinicId ->
                        scope.launch { bottomSheetState.hide() }
                        viewModel.onAction(DoctorReviewEvent.IssuerState(clinicId))
                    }
                )
            }
        },
        isLoading = { state ->
            when (state) {
                // Only a Loaded state can report loading, and it does so through its busy flag.
                DoctorReviewState.Loading -> false
                is DoctorReviewState.Loaded -> state.busy
            }
        }
    )
}
