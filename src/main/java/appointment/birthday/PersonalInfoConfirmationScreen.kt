/*
 * Shows the personal-info confirmation form from a FormViewModel that Koin builds with the
 * destination as its parameter. Two collectors started once per composition feed the UI:
 * bottom-sheet events set or clear the picker held in sheetContent, and view-model effects put
 * general errors into the snackbar. The top bar and body switch on FormState, with
 * ConfirmationRequired showing the editable form and a back icon and Idle showing the unavailable
 * state and a close icon. A non-null sheetContent composes a ModalBottomSheet whose gender or
 * birthday selection goes back to the view model as a UserAction.
 */
package appointment.birthday

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.destinations.Destinations
import app.viewmodel.BottomSheetEvent
import app.navigation.ui.ReferralsDetailsRouterHolder as PresentationModeStore
import app.ui.util2.TimeZoneProvider
import app.verification.form.FormState
import app.verification.form.FormViewModel
import app.verification.form.FormViewModel.FormEvent.UserAction
import app.verification.form.FormViewModel.ErrorEffect
import app.verification.form.FormViewModel.PickerEffect
import app.verification.confirmation.ConfirmationRequiredState
import app.verification.confirmation.ConfirmationUnavailableState
import appointment.resources.R
import bottomsheet.modalBottomSheetShape
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import ui.kit.input.UiKitColors
import ui.kit.input.background
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.navigation4.NavigationBar
import app.navigation4.backButton as backNavigationIcon
import app.navigation4.closeButton as closeNavigationIcon
import app.ui.compose2.FullScreenLoadingOverlayLayout as SystemBarsController

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PersonalInfoConfirmationScreen(
    destination: Destinations.Appointment.PersonalInfo,
    bottomSheetState: SheetState,
) {
    // Remembered so the effect collector and SnackbarHost use the same queue across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Koin passes the destination to the view model's definition as a parameter.
    val viewModel = koinViewModel<FormViewModel>(parameters = { parametersOf(destination) })

    // BoxWithConstraints exposes maxHeight, which later caps the sheet's height.
    BoxWithConstraints {
        // Picker requested by the view model; null while no sheet is shown.
        val sheetContent = remember { mutableStateOf<PickerEffect?>(null) }
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current

        LaunchedEffect(Unit) {
            // Keyed on Unit, so this collector starts once when the screen enters composition and
            // is cancelled when it leaves.
            viewModel.bottomSheetEvents.collect { event ->
                when (event) {
                    is BottomSheetEvent.Show -> {
                        // Focus is cleared before the sheet opens, so a focused text field gives
                        // up focus first.
                        focusManager.clearFocus()
                        sheetContent.value = event.content
                    }

                    is BottomSheetEvent.Hide -> {
                        // hide() suspends until the hide animation ends, and only then is the
                        // content cleared, so the ModalBottomSheet leaves composition after it is
                        // already hidden.
                        bottomSheetState.hide()
                        sheetContent.value = null
                    }
                }
            }
        }

        val density = LocalDensity.current
        // Status bar height in dp. For example, 72 px at density 3.0 gives 24.dp, which is later
        // subtracted from maxHeight so a tall sheet stops below the status bar.
        val topInset = density.run { WindowInsets.statusBars.getTop(this).toDp() }

        val presentationModeStore = koinInject<PresentationModeStore>()
        LaunchedEffect(Unit) {
            viewModel.effects
                .onEach { effect ->
                    // Effects are ignored while presentation mode is on.
                    if (presentationModeStore.isLoading.value) return@onEach
                    // Only ShowGeneralError produces UI, and other effects pass through unhandled.
                    // showSnackbar suspends until the snackbar is dismissed, so the next effect
                    // waits for the current one to close.
                    if (effect is ErrorEffect.ShowGeneralError) {
                        snackbarHostState.showSnackbar(effect.cause)
                    }
                }
                .launchIn(this)
        }

        val backgroundColor = UiKitColors.background()
        val context = LocalContext.current
        val state = viewModel.state.collectAsState()
        // Runs on every recomposition and sets both system bars to the screen background with dark
        // icons.
        rememberSystemUiController().setSystemBarsColor(backgroundColor, darkIcons = true)
        // When embedded in paged presentation, the snackbar skips navigation-bar padding and the
        // Scaffold gets an empty bottom bar.
        val isEmbedded = LocalPresentationMode.current is PresentationMode.PagedPresentationMode

        Scaffold(
            topBar = {
                val formState = state.value
                val title = stringResource(R.string.confirm_name_title)
                val navigationIcon = when (formState) {
                    is FormState.ConfirmationRequired ->
                        backNavigationIcon { viewModel.onEvent(UserAction.OnBackClicked) }

                    // Idle gets a close icon in place of the back icon shown for
                    // ConfirmationRequired.
                    FormState.Idle ->
                        closeNavigationIcon { viewModel.onEvent(UserAction.OnCtaClicked) }
                }
                NavigationBar(title = title, navigationButton = navigationIcon)
            },
            bottomBar = {
                if (isEmbedded) {
                    Spacer(Modifier.height(0.dp))
                }
            },
            snackbarHost = {
                SnackbarHost(
                    snackbarHostState,
                    if (isEmbedded) Modifier else Modifier.navigationBarsPadding(),
                    snackbar = { data -> Snackbar(data) },
                )
            },
            containerColor = UiKitColors.background(),
        ) { paddings ->
            Box(Modifier.padding(paddings)) {
                // The state is read here so the body recomposes whenever the view model emits a
                // new FormState.
                val formState = state.value
                val timeZoneProvider = koinInject<TimeZoneProvider>()

                when (formState) {
                    is FormState.ConfirmationRequired -> {
                        // Each callback wraps its input in a UserAction and hands it to onEvent,
                        // and the resulting state comes back through viewModel.state.
                        ConfirmationRequiredState(
                            formState,
                            timeZoneProvider.getZoneId(),
                            onPickBirthdayClicked = { viewModel.onEvent(UserAction.OnContinueClicked) },
                            onPickGenderClicked = { viewModel.onEvent(UserAction.OnRetryClicked) },
                            onNameUpdated = { viewModel.onEvent(UserAction.OnNameUpdated(it)) },
                            onPatronymicUpdated = { viewModel.onEvent(UserAction.OnPatronymicUpdated(it)) },
                            onSurnameUpdated = { viewModel.onEvent(UserAction.OnSurnameUpdated(it)) },
                            onContinueClicked = { viewModel.onEvent(UserAction.OnCloseClicked) },
                        )
                    }

                    FormState.Idle -> {
                        ConfirmationUnavailableState()
                    }
                }

                // Enabled only while the sheet is visible, so back hides the sheet instead of
                // leaving the screen. The handler is not suspending, so hide() runs in the
                // remembered scope.
                BackHandler(bottomSheetState.isVisible) {
                    scope.launch { bottomSheetState.hide() }
                }

                // Copied to a local so the null check and the when below can smart-cast it.
                val content = sheetContent.value
                if (content != null) {
                    // A swipe or scrim tap clears sheetContent, which removes this sheet. Zero
                    // window insets leave inset handling to the inner Box.
                    ModalBottomSheet(
                        onDismissRequest = remember { { sheetContent.value = null } },
                        sheetState = bottomSheetState,
                        shape = modalBottomSheetShape(),
                        containerColor = UiKitColors.background(),
                        dragHandle = null,
                        windowInsets = remember { WindowInsets(0.dp) },
                    ) {
                        // Height is capped at maxHeight minus topInset; for example, 800.dp -
                        // 24.dp allows at most 776.dp.
                        Box(
                            modifier = Modifier
                                .background(UiKitColors.background())
                                .heightIn(max = this@BoxWithConstraints.maxHeight - topInset)
                                .navigationBarsPadding(),
                        ) {
                            when (content) {
                                is PickerEffect.ShowGenderPicker -> PickGenderBottomSheet(content.currentGender) {
                                    // Only sends the selection to the view model. The sheet stays
                                    // open until a Hide event or a dismissal clears sheetContent.
                                    viewModel.onEvent(UserAction.OnGenderSelected(it))
                                }

                                is PickerEffect.ShowBirthdayPicker -> PickBirthdayBottomSheet(content.currentBirthday) {
                                    viewModel.onEvent(UserAction.OnBirthdaySelected(it))
                                }
                            }
                        }
                    }
                    // This effect sits inside the non-null branch, so it runs each time the sheet
                    // enters composition and animates it open. Once content becomes null, the next
                    // Show runs it again.
                    LaunchedEffect(Unit) {
                        bottomSheetState.show()
                    }
                }
            }
        }

        // Composed after the Scaffold as the last child of BoxWithConstraints, so anything it
        // draws stacks above the screen.
        SystemBarsController(false)
    }
}
