/*
 * Builds the dashboard screen around a view model: a scaffold renders its states, turns its
 * effects into snackbars, a phone-call permission flow, a popup, refresh completion and a scroll
 * reset, and lifecycle hooks open the realtime feed and server call listening on start and close
 * them on stop. Pull-to-refresh and reaching the list bottom become view-model events. A second
 * composable hosts an inflated sheet view whose controller is fed by a store's event flow and
 * whose height is written into caller-supplied int state. The screen reads its own sheet height
 * state to place a popup above the sheet.
 */
package doctor.onduty

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.databinding.DoctorOnDutySheetBinding
import app.barcode.DoctorOnDutyController
import app.selrotix.CountdownCanceller
import app.talrotix.SelroTixReceiver
import app.talrotix.requestNotificationPermission
import app.home.state.DashboardViewModel
import app.home.state.ScreenState
import app.navigation.destinations.Destinations
import app.resources.R
import app.navigation7.Navigator
import app.socket.CallConnection
import app.ui.composables.VpnPopup
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.ui.lifecycle.DoOnCreate as doOnCreate
import app.ui.lifecycle.DoOnStart as doOnStart
import app.ui.lifecycle.DoOnStop as doOnStop
import app.ui.utils.call
import compose.ext.onBottomReached
import compose.ext.toPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel
import me.ondoc.patient.data.models.vm.SelroTixQueueViewModel
import org.koin.compose.koinInject
import screen.navigation.vmUiScaffoldWithEffects
import ui.kit.input.AppTheme
import ui.kit.input.transparent

/**
 * Wires permissions, lifecycle hooks, refresh and paging to the view model, then renders states
 * through the scaffold and shows the VPN popup on top when requested.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmcStartScreen(destination: Destinations.DestinationOne) {
    // The cast throws if the hosting context is not a FragmentActivity.
    val context = LocalContext.current as FragmentActivity
    // Only the warm-up object is remembered; create() is invoked on it at every recomposition.
    val vm: DashboardViewModel = remember { WarmUpEmcStartScreen() }.create()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    val phoneNumber = "+70000000000"
    // Read during composition because stringResource is composable and cannot be called inside the
    // permission callback that uses these texts later.
    var rationale = stringResource(R.string.rationale_call)
    var goToSettings = stringResource(R.string.settings)


    // On grant the number is dialled; on denial a snackbar offers a settings action, and tapping
    // it opens this app's details page, where the permission can be granted by hand.
    val requestCallLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            context.call(phoneNumber)
        } else {
            scope.launch {
                val result = snackbarHostState.showSnackbar(message = rationale, actionLabel = goToSettings)
                if (result == SnackbarResult.ActionPerformed) {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }
            }
        }
    }

    // The result is ignored; the launcher exists only so the request can be made.
    val requestNotificationsPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Created once; the first two callbacks dispatch feed and doctor-on-duty updates, the third
    // tells the receiver whether the screen is at least RESUMED.
    val selroTixReceiver = remember {
        SelroTixReceiver(context,
            {vm.dispatch(DashboardViewModel.Event.UpdateEvent.FeedUpdate)},
            {vm.dispatch(DashboardViewModel.Event.UpdateEvent.DoctorOnDutyUpdate)},
            {
                lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            }
        )
    }

    lifecycle.doOnCreate {
        // The runtime notification permission exists only from API 33 (TIRAMISU), so older devices
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.requestNotificationPermission(requestNotificationsPermissionLauncher)
        }
    }

    val callConnection = koinInject<CallConnection>()

    // Each start opens the realtime feed and the server call listener; stop closes both.
    lifecycle.doOnStart {
        vm.dispatch(DashboardViewModel.Event.ViewAction.OnLifecycleStartAction)

        // Подписка на изменение фида ленты в реалтайме
        selroTixReceiver.register()

        // Прослушивание вызовов с сервера
        callConnection.connect()

    }

    // Mirrors the start hook so the receiver and call connection are not left open while the
    // screen is stopped.
    lifecycle.doOnStop {
        // Отписка от получения изменения фида ленты в реалтайме
        selroTixReceiver.unregister()

        // Остановка прослушивания вызовов с сервера
        callConnection.stop()
    }

    // A separate stop hook, so the view model hears about the stop independently of the teardown
    // above.
    lifecycle.doOnStop {
        vm.dispatch(DashboardViewModel.Event.ViewAction.OnLifecycleStopAction)
    }

    // True while the VPN popup should show; set by ShowVpnPopupEffect and cleared by the popup's
    // dismiss callback.
    val chatState = remember { mutableStateOf(false) }
    // Starts at 0, which keeps the popup hidden until a real sheet height is known.
    val sheetHeight = remember { mutableIntStateOf(0) }

    val pullToRefreshState = rememberPullToRefreshState()
    // Runs once per composition entry; snapshotFlow emits on each change of isRefreshing, and only
    // the change to true dispatches a refresh, while EndRefreshEffect later ends it.
    LaunchedEffect(Unit) {
        snapshotFlow { pullToRefreshState.isRefreshing }
            .onEach { isRefreshing ->
                if (isRefreshing) {
                    vm.dispatch(DashboardViewModel.Event.ViewAction.OnRefreshRequestedAction)
                }
            }
            .launchIn(this)
    }

    val listState = rememberLazyListState()
    // The bottom-reached callback asks the view model for the next feed page; the returned value
    // is used below as the list state for scrolling.
    var isLastScrollingCheck = listState.onBottomReached {
        vm.dispatch(DashboardViewModel.Event.ViewAction.OnEndOfFeedReachedAction)
    }

    vmUiScaffoldWithEffects(
        destination = destination,
        viewModel = vm,
        snackbarHostState = snackbarHostState,
        topBar = { _, _ -> },
        onEffect = { effect, _, _ ->
            when (effect) {
                is DashboardViewModel.Effect.ShowGeneralErrorEffect -> snackbarHostState.showSnackbar(effect.cause)
                // The outcome is handled in the call permission launcher above.
                DashboardViewModel.Effect.StartEmergencyCallEffect -> requestCallLauncher.launch(Manifest.permission.CALL_PHONE)
                DashboardViewModel.Effect.ShowVpnPopupEffect -> chatState.value = true
                DashboardViewModel.Effect.EndRefreshEffect -> pullToRefreshState.endRefresh()
                // showSnackbar and animateScrollToItem are suspending, so effects are handled
                // inside a coroutine.
                DashboardViewModel.Effect.ResetScrollEffect -> isLastScrollingCheck.animateScrollToItem(0)
                else -> Unit
            }
        },
        overlay = { viewState ->
            var showLoading = false
            if (viewState is ScreenState.ScreenShownState) {
                // Only the shown state can block with loading; every other state leaves the
                // overlay off.
                showLoading = (viewState as ScreenState.ScreenShownState).isBlockingLoading
            }

            FullScreenLoadingOverlayLayout(showLoading)
        },
    ) { viewState, _ ->
        updateTransition(viewState, label = null).AnimatedContent(
            contentKey = { it::class },
        ) { targetState ->
            EmcStartContent(
                state = targetState,
                viewModel = vm,
                pullToRefreshState = pullToRefreshState,
                sheetHeight = sheetHeight,
                listState = isLastScrollingCheck,
            )
        }
    }

    // Попап показывается над нижней шторкой, поэтому нужна её высота
    if (chatState.value && sheetHeight.intValue > 0) {
        // Offsets the popup 4dp below the sheet height; for example a 600px sheet at density 2.75
        // gives 600 + 11 = 611px.
        val vpnTopPaddingPx = (sheetHeight.intValue + toPx(4.dp)).toInt()

        VpnPopup(vpnTopPaddingPx) {
            chatState.value = false
        }
    }
}

/**
 * When visibility is false a full-size transparent spacer consumes every tap with no ripple; when
 * true nothing is drawn.
 */
@Composable
fun NonClickableOverlay (visibility: State<Boolean>) {
    // Пока шторка скрыта, перехватываем нажатия по содержимому под ней
    if (!visibility.value) {
        Spacer(
            Modifier.fillMaxSize().background(AppTheme.transparent()).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            )
        )
    }
}

/**
 * Hosts the doctor-on-duty sheet view, routes store events to its controller, reports the sheet
 * height into state, and maps back presses to dismiss or collapse.
 */
@Composable
fun OnlineAppointmentBottomSheet(
    state: MutableIntState,
    onDismiss: () -> Unit,
    onChatRequested: (Long) -> Unit,
    onRepeatRequested: (SelroTixQueueViewModel) -> Unit,
    onChangeState: (SelroTixCountdownViewModel) -> Unit
) {
    val doctorOnDutyStore: DoctorOnDutyStateStore = koinInject()
    val navigator: Navigator = koinInject()
    val scope = rememberCoroutineScope()
    // neverEqualPolicy makes each assignment count as a change, even of an equal controller.
    val controllerWrapper = remember { mutableStateOf<DoctorOnDutyController?>(null, neverEqualPolicy()) }
    val sheetVisibility = remember { mutableStateOf(true) }
    // A plain holder rather than state, so swapping the job does not trigger recomposition while
    // still surviving it.
    val collectorHolder = remember { object { var job: Job? = null } }

    NonClickableOverlay(sheetVisibility)

    // The update block can run more than once, and each run builds a new controller bound to the
    // same inflated sheet view.
    AndroidViewBinding(DoctorOnDutySheetBinding::inflate) {
        val controller = DoctorOnDutyController(
            activityNavigation = navigator,
            doctorOnDutySheetView = fhDoctorOnDutySheet,
            doctorOnDutyCancelApi = CountdownCanceller(onChangeState),
            onChatRequested = onChatRequested,
            onRepeatRequested = onRepeatRequested,
            onCollapsed = { collapsed -> if (collapsed) sheetVisibility.value = false }
        )
        controllerWrapper.value = controller
        // Cancelling the previous collector keeps a single subscription, so events reach only the
        // newest controller.
        collectorHolder.job?.cancel()
        collectorHolder.job = doctorOnDutyStore.events()
            .onEach { value ->
                when (value) {
                    is DoctorOnDutyEvent.OnDoctorOnDutyStateUpdate -> controller.setState(value.model)
                    is DoctorOnDutyEvent.OnDoctorOnDutyAppointmentRequestProcess -> controller.setProgressVisible2(value.isInProgress)
                    DoctorOnDutyEvent.HideProgress -> controller.hideProgress()
                    DoctorOnDutyEvent.HideDoctorOnDutyItem -> controller.hideCompletely()
                    DoctorOnDutyEvent.ShowDoctorOnDutyItem -> controller.show()
                }
                // Recorded after every event because setState, show and hide can change the
                // sheet's measured height.
                state.intValue = fhDoctorOnDutySheet.height
            }
            .launchIn(scope)
    }

    // While the sheet is marked visible, back dismisses through the caller; once collapsed it asks
    // the controller to hide.
    BackHandler {
        if (sheetVisibility.value) {
            onDismiss()
        } else {
            controllerWrapper.value?.hide()
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // Drops the controller reference on leaving composition; the collector's scope from
            // rememberCoroutineScope is cancelled at the same point.
            controllerWrapper.value = null
        }
    }

}
