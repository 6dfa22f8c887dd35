/*
 * Builds the doctor profile screen on Compose. The view model comes from Koin, built with the
 * doctor id, and vmUiScaffoldWithBottomSheet derives the top bar, content, bottom sheet, effect
 * handling and busy flag from its state. The shared titleOffset state links DoctorProfileContent,
 * which reports where the doctor's name sits, to AnimatedTopAppBarLayout, which fades that name
 * into the bar. Delete requests go to the view model as events, and a confirmation dialog is
 * composed while showDeleteDialog is true; that flag is also handed to the sheet content.
 */
package doctor.profile.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation7.Navigator
import app.navigation.destinations.Destinations
import app.ui.dialogs.UiKitConfirmationDialog
import app.locale.LocaleProvider
import core.common.R
import screen.navigation.vmUiScaffoldWithBottomSheet
import app.clinic.mapper.AppointmentPlaces as DoctorProfileState
import app.clinic.mapper.DoctorProfileViewModel
import app.clinic.mapper.OnBackClicked
import app.clinic.mapper.OnDeleteConfirmed
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ui.kit.input.UiKit
import ui.kit.input.background
import ui.kit.input.dividerColor
import ui.kit.input.title

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoctorProfileScreen(
    destination: Destinations.DoctorProfile,
    bottomSheetState: SheetState,
) {
    val context = LocalContext.current
    // The destination's doctor id is passed to the view model's factory as its parameter, so the
    // model is built for that doctor.
    val viewModel: DoctorProfileViewModel = koinViewModel { parametersOf(destination.doctorId) }
    val navigator: Navigator = koinInject()

    // The MutableState itself, not its value, goes to the sheet content and the dialog, so both
    // can change it; while it is true, the dialog at the end of this function is composed.
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Remembered so one host survives recomposition; the scaffold displays its messages, and the
    // effect handler and sheet content post to it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Read on each composition from the injected provider and forwarded to the content and the
    // sheet.
    val locale = koinInject<LocaleProvider>().locale
    // Infinity keeps the app bar title hidden until the content reports its offset.
    val titleOffset = remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }

    // For LoadingState and ErrorState, topBar draws nothing, so no back button is shown until the
    // profile has loaded.
    vmUiScaffoldWithBottomSheet(
        destination = destination,
        viewModel = viewModel,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        onEffect = { effect ->
            effect.handle(context, snackbarHostState)
        },
        topBar = { state ->
            if (state is DoctorProfileState.LoadedState) {
                AnimatedTopAppBarLayout(
                    loadedState = state,
                    titleOffset = titleOffset,
                    onBackClick = { viewModel.onEvent(OnBackClicked) },
                    onSecondaryClick = { viewModel.onEvent(DoctorProfileViewModel.OnDeleteClicked) },
                )
            }
        },
        content = { state ->
            DoctorProfileContent(
                state = state,
                viewModel = viewModel,
                navigator = navigator,
                locale = locale,
                titleOffset = titleOffset,
            )
        },
        sheetContent = { event -> DoctorProfileSheet(destination.doctorId, event, viewModel, navigator, locale, snackbarHostState, showDeleteDialog) },
        isLoading = { state ->
            when (state) {
                is DoctorProfileState.LoadedState -> state.isLoading
                // Only a loaded state can report a busy flag. Because this when is used as a value
                // and covers these three cases, adding a new state variant needs a branch here.
                DoctorProfileState.LoadingState, DoctorProfileState.ErrorState -> false
            }
        },
    )

    // Confirming sends OnDeleteConfirmed; the view model decides what happens next.
    if (showDeleteDialog.value) {
        UiKitConfirmationDialog(
            isDialogVisibleState = showDeleteDialog,
            title = R.string.message_dialog_delete_doctor,
            message = R.string.delete,
            confirmText = R.string.cancel,
            onConfirmed = { viewModel.onEvent(OnDeleteConfirmed) },
        )
    }
}

/**
 * Draws the app bar with a back button, a delete action gated by canDelete, and a 1 dp divider
 * over its bottom edge. The title appears or hides by comparing titleOffset with the bar's
 * measured bottom.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AnimatedTopAppBarLayout(
    loadedState: DoctorProfileState.LoadedState,
    titleOffset: MutableState<Float>,
    onBackClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    Box {
        // Starts at Rect.Zero, so bottom is 0 before the first layout. For example, once the bar
        // measures a bottom of 200, a reported offset of 150 shows the title, while 260 hides it.
        var bounds by remember { mutableStateOf(Rect.Zero) }
        // The title shows once the tracked offset rises above the app bar's bottom edge.
        val showTitle by remember { derivedStateOf { titleOffset.value < bounds.bottom } }
        // onGloballyPositioned sits before statusBarsPadding, so the measured bounds include the
        // status-bar inset. boundsInRoot gives root coordinates, so the comparison only holds if
        // titleOffset is in root coordinates too.
        TopAppBar(
            title = {
                AnimatedVisibility(
                    visible = showTitle,
                    enter = fadeIn() + slideInVertically { it / 2 },
                    exit = fadeOut() + slideOutVertically { it / 2 },
                ) {
                    // Kept to one ellipsized line so a long name cannot grow the bar's height.
                    Text(
                        text = loadedState.doctor.fullName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = UiKit.Typography.title(),
                    )
                }
            },
            modifier = Modifier
                .background(UiKit.Colors.background())
                .onGloballyPositioned { bounds = it.boundsInRoot() }
                .statusBarsPadding(),
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
            },
            actions = {
                if (loadedState.canDelete) {
                    // Only sends OnDeleteClicked to the view model; this action does not touch the
                    // dialog flag.
                    IconButton(onClick = onSecondaryClick) {
                        Icon(
                            imageVector = Icons.Filled.Delete,
                            contentDescription = null,
                        )
                    }
                }
            },
        )
        // Aligned to BottomCenter inside the Box, which takes the bar's size, so the divider
        // overlays the bar's last dp rather than sitting below it.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(UiKit.Colors.dividerColor())
                .align(Alignment.BottomCenter)
        )
    }
}
