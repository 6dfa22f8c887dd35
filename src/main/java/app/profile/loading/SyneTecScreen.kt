/*
 * Shows a clinic profile screen whose view model is resolved with the destination's mode. The view
 * model's state flow drives a crossfade between error, loading and content layouts. Its effects
 * flow fills sheetContent, which opens or closes a modal bottom sheet. Its bottomSheetEvents flow
 * turns into snackbars or activity messages. Every user action in the layouts goes back to the
 * view model as a SyneTecIntent, except opening links, maps and the review screen, which are done
 * here. showDeleteDialog is shared: the edit sheet sets it and the content branch shows the
 * confirmation dialog while it is true.
 */
package app.profile.loading

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import ui.systembars.rememberSystemBarsController as rememberSystemUiController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.ui.lifecycle.DoOnStart as doOnStart
import app.ui.dialogs.UiKitConfirmationDialog as uiKitConfirmationDialog
import app.navigation4.prepareBackClickHandler
import app.viewmodel.BottomSheetEvent
import app.navigation.ui.ReferralsDetailsRouterHolder as EffectsLock
import app.ui.messages.showMessage
import ui.kit.input.AppTheme
import ui.kit.input.white
import bottomsheet.modalBottomSheetShape as bottomSheetShape
import app.ui.util2.openCustomTab
import app.ui.util2.MapIntents
import app.ui.compose2.ErrorStateLayout
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.navigation7.Navigator
import app.navigation.destinations.Destinations
import app.resources.R
import app.locale.LocaleProvider as StringRes
import app.mvi.Effect
import clinic.profile.SyneTecIntent
import clinic.profile.SyneTecViewModel
import clinic.profile.SyneTecState as ClinicState
import clinic.profile.SyneTecState.Affiliates
import bottomsheet.BottomSheetLayout
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import ui.kit.input.body

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SyneTecScreen(
    destination: Destinations.SyneTec,
    bottomSheetState: SheetState,
) {
    // The destination mode is passed as a constructor parameter through parametersOf.
    // koinViewModel keeps the instance across recompositions, so this lambda only matters when the
    // instance is first created.
    val viewModel = koinViewModel<SyneTecViewModel> { parametersOf(destination.mode) }

    val navigator = koinInject<Navigator>()
    // The cast throws ClassCastException if the composition is hosted in a context that is not a
    // ComponentActivity, such as a wrapped context.
    val activity = LocalContext.current as ComponentActivity

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // A CampaignsRefresh intent is registered with the current lifecycle through doOnStart,
    // separate from the initial state loading.
    lifecycle.doOnStart { viewModel.onEvent(SyneTecIntent.CampaignsRefresh) }

    val snackbarHostState = remember { SnackbarHostState() }
    // This flag is shared by the content branch, which shows the delete dialog while it is true
    // and passes it to the dialog, and by the edit sheet, which sets it to true.
    val showDeleteDialog = remember { mutableStateOf(false) }

    val resources = koinInject<StringRes>()

    // The handler is built around a Retry intent and given to the loading and content layouts as
    // their back action.
    val backClick = prepareBackClickHandler { viewModel.onEvent(SyneTecIntent.Retry) }

    ScaffoldWithBottomSheetContent(
        viewModel = viewModel,
        navigator = navigator,
        activity = activity,
        bottomSheetState = bottomSheetState,
        snackbarHostState = snackbarHostState,
        showDeleteDialog = showDeleteDialog,
        resources = resources,
        backClick = backClick,
    )
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
@Composable
private fun ScaffoldWithBottomSheetContent(
    viewModel: SyneTecViewModel,
    navigator: Navigator,
    activity: ComponentActivity,
    bottomSheetState: SheetState,
    snackbarHostState: SnackbarHostState,
    showDeleteDialog: MutableState<Boolean>,
    resources: StringRes,
    backClick: () -> Unit,
) {
    BoxWithConstraints {
        var sheetContent by remember {
            // neverEqualPolicy makes every assignment notify readers, even of an equal Action. A
            // repeated effect with the same value still recomposes the sheet content.
            mutableStateOf<SyneTecViewModel.Action?>(null, neverEqualPolicy())
        }
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current

        // Keyed on Unit, so collection starts once and lasts as long as this composition. Focus is
        // cleared before showing a sheet so an open keyboard does not stay over it. On Reset,
        // hide() suspends until the hide animation ends and only then is the sheet removed from
        // composition, so it animates out instead of vanishing.
        LaunchedEffect(Unit) {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is Effect.Value -> {
                        focusManager.clearFocus()
                        sheetContent = effect.value
                    }
                    is Effect.Reset -> {
                        bottomSheetState.hide()
                        sheetContent = null
                    }
                    else -> {}
                }
            }
        }

        // Sheet height is limited so that it never goes under the status bar
        val density = LocalDensity.current
        // Converted to dp so it can be subtracted from maxHeight. For example, a 72 px status bar
        // at density 3 gives 24.dp, so on an 800.dp tall box the sheet is capped at 776.dp.
        val topInset = with(density) { WindowInsets.statusBars.getTop(density).toDp() }

        val effectsLock = koinInject<EffectsLock>()
        LaunchedEffect(Unit) {
            // The lock is read on each event, so locking or unlocking takes effect for the next
            // event without restarting the collection. launchIn(this) ties the collection to this
            // LaunchedEffect's scope.
            viewModel.bottomSheetEvents.onEach { event ->
                if (effectsLock.isLocked.value) return@onEach
                // showSnackbar suspends until the snackbar is dismissed, and messages are handled
                // one after another. Any later message waits until then. Messages that arrive while
                // the lock is held are dropped, not queued.
                val message = (event as? BottomSheetEvent.Show)?.content
                // Events that are not Show give a null message. Show events with other content
                // types also fall through to the empty branch, so both are ignored.
                when (message) {
                    is SyneTecViewModel.Message.Contact -> activity.showMessage(message.value)
                    is SyneTecViewModel.Message.Text -> snackbarHostState.showSnackbar(
                        message.message,
                        duration = SnackbarDuration.Long,
                    )
                    else -> {}
                }
            }.launchIn(this)
        }

        val systemBarsColor = AppTheme.Colors.white()
        val context = LocalContext.current
        val state = viewModel.state.collectAsState()
        // This runs during composition, so the color is applied again on every recomposition of
        // this scope.
        rememberSystemUiController().setSystemBarsColor(systemBarsColor, darkIcons = true)
        // In paged presentation, the bottom bar gets a zero-height spacer and the snackbar host
        // skips navigation bar padding. Otherwise the bottom bar is empty and the snackbar is
        // padded above the navigation bar.
        val isEmbedded = LocalPresentationMode.current is PresentationMode.PagedPresentationMode

        Scaffold(
            topBar = { TopBar() },
            bottomBar = {
                if (isEmbedded) {
                    Spacer(Modifier.height(0.dp))
                }
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = if (isEmbedded) Modifier else Modifier.navigationBarsPadding(),
                    snackbar = { data -> SnackbarSlot(data) },
                )
            },
            containerColor = AppTheme.Colors.white(),
        ) { paddingValues ->
            Box(Modifier.padding(paddingValues)) {
                // Remembered outside the crossfade, so the loading and content layouts share one
                // scroll position across state changes.
                val scrollState = rememberScrollState()
                val systemUiController = rememberSystemUiController()
                systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = true)
                // contentKey uses the state's class, so the fade runs only when the kind of state
                // changes. A new Content instance with different data updates in place without
                // fading.
                updateTransition(state.value, label = null).Crossfade(contentKey = { it::class }) { profileState ->
                    when (profileState) {
                        // Failure and Initial are matched by equality, while Content is matched by
                        // type and carries the profile data.
                        ClinicState.Failure -> ErrorStateLayout(systemUiController) { viewModel.onEvent(SyneTecIntent.Refresh) }
                        ClinicState.Initial -> LoadingStateLayout(systemUiController, scrollState, backClick)
                        is ClinicState.Content -> {
                            // The dialog is composed only while the flag is true. Confirming sends
                            // DeleteClick.
                            if (showDeleteDialog.value) {
                                uiKitConfirmationDialog(
                                    showDeleteDialog,
                                    R.string.message_dialog_delete_clinic,
                                    R.string.delete,
                                    R.string.cancel,
                                ) { viewModel.onEvent(SyneTecIntent.DeleteClick) }
                            }
                            // The callbacks are passed by position, so their order must match the
                            // layout's parameter order. The contact callback wraps the phone
                            // number in a Message.Contact before sending it. Links, maps and the
                            // review screen are opened directly here rather than through the view
                            // model.
                            ProfileShownStateLayout(
                                profileState,
                                systemUiController,
                                scrollState,
                                snackbarHostState,
                                { navigator },
                                backClick,
                                { viewModel.onEvent(SyneTecIntent.Favorite) },
                                { url -> activity.openCustomTab(Uri.parse(url)) },
                                { viewModel.onEvent(SyneTecIntent.ContactsAction) },
                                { viewModel.onEvent(SyneTecIntent.BookAppointment) },
                                { callState ->
                                    viewModel.onEvent(SyneTecIntent.ContactClick(SyneTecViewModel.Message.Contact(callState.phone)))
                                },
                                { viewModel.onEvent(SyneTecIntent.DescriptionClick) },
                                { id -> viewModel.onEvent(SyneTecIntent.CampaignClick(id)) },
                                { viewModel.onEvent(SyneTecIntent.AddressClick) },
                                { latitude, longitude -> MapIntents.openMap(activity, latitude, longitude) },
                                { id -> viewModel.onEvent(SyneTecIntent.AffiliateClick(id)) },
                                { viewModel.onEvent(SyneTecIntent.ShowAllAffiliates) },
                                { navigator.navigate(Navigator.Screen.ClinicReview(profileState.clinicId)) },
                                { viewModel.onEvent(SyneTecIntent.ManageAccessClick) },
                            )
                        }
                        else -> {}
                    }
                }

                // Enabled only while the sheet is visible, so a back press then hides the sheet.
                // When the sheet is not visible, other back handling applies.
                BackHandler(enabled = bottomSheetState.isVisible) {
                    scope.launch { bottomSheetState.hide() }
                }

                // Copied to a local val because a delegated var cannot be smart-cast to non-null.
                val content = sheetContent
                if (content != null) {
                    // Dismissing by swipe or scrim clears sheetContent, which removes the sheet
                    // from composition. The sheet's own window insets are zeroed, and the inner
                    // box applies navigation bar padding instead.
                    ModalBottomSheet(
                        onDismissRequest = { sheetContent = null },
                        sheetState = bottomSheetState,
                        shape = bottomSheetShape(),
                        containerColor = AppTheme.Colors.white(),
                        dragHandle = null,
                        windowInsets = remember { WindowInsets(0.dp) },
                    ) {
                        Box(
                            Modifier
                                .background(AppTheme.Colors.white())
                                .heightIn(max = this@BoxWithConstraints.maxHeight - topInset)
                                .navigationBarsPadding(),
                        ) {
                            BottomSheetContent(
                                content = content,
                                viewModel = viewModel,
                                activity = activity,
                                navigator = navigator,
                                snackbarHostState = snackbarHostState,
                                showDeleteDialog = showDeleteDialog,
                                resources = resources,
                            )
                        }
                    }
                    // Runs when the sheet first enters composition. Because it is keyed on Unit,
                    // replacing the content while the sheet stays composed does not call show()
                    // again.
                    LaunchedEffect(Unit) { bottomSheetState.show() }
                }
            }
        }

        // Always called with false.
        FullScreenLoadingOverlayLayout(false)
    }
}

@Composable
private fun TopBar() {
    // A zero-height placeholder, so the scaffold reserves no top bar space.
    Spacer(Modifier.height(0.dp))
}

@Composable
private fun SnackbarSlot(
    data: SnackbarData,
) {
    // Renders the snackbar data with the default Material 3 snackbar.
    Snackbar(data)
}

@Composable
private fun BottomSheetContent(
    content: SyneTecViewModel.Action,
    viewModel: SyneTecViewModel,
    activity: ComponentActivity,
    navigator: Navigator,
    snackbarHostState: SnackbarHostState,
    showDeleteDialog: MutableState<Boolean>,
    resources: StringRes,
) {
    // A description action shows its text in a padded sheet. An affiliates action lists the cards.
    // A FavoriteToggleRequested action opens the edit form, whose delete callback only sets the
    // shared dialog flag; the delete itself is sent only when the dialog is confirmed.
    when (content) {
        is SyneTecViewModel.Action.ShowDescription -> BottomSheetLayout {
            Text(
                text = content.text,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                style = AppTheme.Typography.body(),
            )
        }
        is SyneTecViewModel.Action.ShowAffiliates -> BottomSheetLayout {
            // Each card is wrapped as an Affiliates.Item keyed by its header id. Tapping one sends
            // the same AffiliateClick intent as the profile list.
            content.cards.forEach { card ->
                ClinicAffiliateLayout(Affiliates.Item(card.header.id, card.header)) { id ->
                    viewModel.onEvent(SyneTecIntent.AffiliateClick(id))
                }
            }
        }
        is SyneTecViewModel.Action.FavoriteToggleRequested -> EditClinicBottomSheetLayout(
            snackbarHostState,
            content.fields,
            resources.locale,
            { navigator },
            { viewModel.onEvent(SyneTecIntent.EditClinic(it)) },
            { showDeleteDialog.value = true },
            { citySelectionState, latitude, longitude ->
                viewModel.onEvent(SyneTecIntent.FindCity(citySelectionState, latitude, longitude))
            },
        )
    }
}
