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
import app.nav.rememberNavigationRouter
import app.navigation.destinations.Destinations
import app.resources.R
import app.ui.compose2.ErrorStateLayout
import doctor.review.presentation.CloseAction
import doctor.review.presentation.DateSelectedAction
import doctor.review.presentation.DoctorReviewState
import doctor.review.presentation.DoctorReviewViewModel
import doctor.review.presentation.RetryAction
import doctor.review.presentation.SubmitAction
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import screen.navigation.vmUiScaffoldWithBottomSheet
import ui.kit.input.UiKit
import ui.kit.topbar.Default
import app.navigation4.backButton as backNavigationIcon

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoctorReviewScreen(
    destination: Destinations.DoctorReview,
    bottomSheetState: SheetState
) {
    val scope = rememberCoroutineScope()
    // Resolved here because onEffect runs as a suspend callback, where a composable lookup like
    // stringResource can't be called.
    val reviewFinished = stringResource(R.string.review_finished)
    val navigation = rememberNavigationRouter()
    val viewModel = koinViewModel<DoctorReviewViewModel> { parametersOf(destination) }
    val snackbarHostState = remember { SnackbarHostState() }

    vmUiScaffoldWithBottomSheet<DoctorReviewViewModel, DoctorReviewState, DoctorReviewViewModel.Effect, DoctorReviewViewModel.BottomSheet>(
        destination = destination,
        bottomSheetState = bottomSheetState,
        viewModel = viewModel,
        snackbarHostState = snackbarHostState,
        onEffect = { effect ->
            when (effect) {
                is DoctorReviewViewModel.Effect.ShowError -> {
                    snackbarHostState.showSnackbar(effect.message, duration = SnackbarDuration.Long)
                }

                is DoctorReviewViewModel.Effect.ReviewFinished -> {
                    snackbarHostState.showSnackbar(reviewFinished)
                    // showSnackbar suspends until the snackbar is dismissed or times out, so
                    // navigation back happens only after the message has been shown.
                    navigation.back()
                }
            }
        },
        topBar = { _ ->
            UiKit.TopBar.Default(
                title = stringResource(R.string.doctor_review),
                navigationIcon = backNavigationIcon(remember(viewModel) { { viewModel.onAction(CloseAction) } })
            )
        },
        content = { state ->
            val scrollState = rememberScrollState()
            val focusManager = LocalFocusManager.current
            updateTransition(state, label = null).Crossfade(contentKey = { it::class }) { profileState ->
                when (profileState) {
                    // The crossfade is keyed on the state's class, so it animates only when
                    // switching between Error and Content. Updates inside Content replace each
                    // other without a fade.
                    DoctorReviewState.Error -> {
                        // Remembered per viewModel so the same lambda instance is reused across
                        // recompositions.
                        ErrorStateLayout(onRetryClick = remember(viewModel) { { viewModel.onAction(RetryAction) } })
                    }

                    is DoctorReviewState.Content -> {
                        DoctorReviewContent(
                            state = profileState,
                            scrollState = scrollState,
                            onSubmitClick = remember(viewModel) { { viewModel.onAction(SubmitAction) } },
                            onFormAction = {
                                focusManager.clearFocus()
                                viewModel.onAction(it)
                            }
                        )
                    }

                    else -> {}
                }
            }
        },
        sheetContent = { sheet ->
            if (sheet is DoctorReviewViewModel.BottomSheet.DatePicker) {
                // hide() is a suspend call and onDateSelected is a plain callback, so it runs in
                // the remembered scope. The date action is sent at once, without waiting for the
                // sheet to finish hiding.
                DatePickerBottomSheet(
                    selectedDate = sheet.selectedDate,
                    minDate = sheet.minDate,
                    onDateSelected = { date ->
                        scope.launch { bottomSheetState.hide() }
                        viewModel.onAction(DateSelectedAction(date))
                    }
                )
            }
        },
        isLoading = { state ->
            when (state) {
                // The loading indicator is never shown in the error state.
                DoctorReviewState.Error -> false
                is DoctorReviewState.Content -> state.isLoading
            }
        }
    )
}
