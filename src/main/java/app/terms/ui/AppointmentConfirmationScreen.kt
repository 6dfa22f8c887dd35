/*
 * Shows the appointment confirmation screen, driven by a BookingViewModel that Koin creates with
 * the destination as a parameter. The view model's state picks an error, loading or
 * waiting-confirmation layout, with an animated switch between them, and every user action goes
 * back as a UiEvent through onEvent. One-off effects are collected for as long as the screen is
 * composed and shown as snackbars. The screen also colours the system navigation bar and changes
 * the bottom bar and snackbar insets in paged presentation mode.
 */
package app.terms.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.destinations.Destinations
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.presentation.PresentationMode.PagedPresentationMode
import app.presentation.PresentationModeStore
import app.resources.R
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.ui.compose2.ErrorStateLayout
import appointment.booking.BookingState
import appointment.booking.BookingViewModel
import app.ui.compose2.FullScreenLoadingOverlayLayout as AppointmentLoading
import appointment.confirm.ui.WaitingConfirmation
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import ui.kit.input.AppTheme
import ui.kit.input.white

@Composable
fun AppointmentConfirmationScreen(
    destination: Destinations.Appointment.Confirm,
) {
    // parametersOf passes the destination to the view model when it is built, so one screen
    // instance stays tied to one Confirm destination.
    val viewModel: BookingViewModel = koinViewModel { parametersOf(destination) }
    val referralsDetailsRouter = koinInject<ReferralsDetailsRouter>()
    val state by viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    val backgroundColor = AppTheme.colors.white
    val systemUiController = rememberSystemUiController()
    // This runs on every recomposition, not inside an effect, so the system bar keeps matching the
    // white container and uses dark icons.
    systemUiController.setNavigationBarColor(backgroundColor, darkIcons = true)

    val isPaged = PresentationModeStore.current is PagedPresentationMode
    // Keyed on Unit, so collection starts once on entering composition. launchIn(this) ties it to
    // the effect's scope, which is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.effects.onEach { effect ->
            if (referralsDetailsRouter.isLoading.value) return@onEach
            when (effect) {
                is BookingViewModel.BookingEffect.ShowGeneralError -> {
                    // showSnackbar suspends until the snackbar is dismissed, so the next effect is
                    // handled only after the current message ends.
                    snackbarHostState.showSnackbar(message = effect.cause)
                }
            }
        }.launchIn(this)
    }

    Scaffold(
        topBar = {
            NavigationBar(
                AppTheme.colors,
                title = stringResource(R.string.event_details_status_request_to_patient),
                navigationIcon = backButton(
                    onClick = { viewModel.onEvent(BookingViewModel.BookingEvent.UiEvent.OnBackClicked) },
                ),
            )
        },
        bottomBar = {
            if (isPaged) {
                // In paged mode a zero-height placeholder fills the bottom bar slot. Otherwise the
                // slot stays empty.
                Spacer(Modifier.height(0.dp))
            }
        },
        snackbarHost = {
            // In paged mode the host sits above the bottom bar, otherwise it avoids the system navigation bar
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (isPaged) Modifier else Modifier.navigationBarsPadding(),
                snackbar = { data -> Snackbar(data) },
            )
        },
        containerColor = backgroundColor,
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            // contentKey uses the state's class, so a new WaitingConfirmationState with changed
            // fields, such as a terms toggle, updates in place without a transition. Only a change
            // of state type animates. Any state type not matched below renders nothing.
            updateTransition(targetState = state, label = null).AnimatedContent(contentKey = { it::class }) { state ->
                when (state) {
                    BookingState.ErrorState -> ErrorStateLayout(
                        onRetry = { viewModel.onEvent(BookingViewModel.BookingEvent.UiEvent.OnRetryClicked) },
                    )

                    // AppointmentLoading is an import alias of FullScreenLoadingOverlayLayout,
                    // called here with its defaults.
                    BookingState.LoadingState -> AppointmentLoading()

                    is BookingState.WaitingConfirmationState -> WaitingConfirmation(
                        state = state,
                        onTermsAcceptanceUpdated = { value ->
                            viewModel.onEvent(
                                event = BookingViewModel.BookingEvent.UiEvent.OnTermsAcceptanceUpdated(
                                    isAccepted = value,
                                ),
                            )
                        },
                        onTermsClicked = {
                            viewModel.onEvent(event = BookingViewModel.BookingEvent.UiEvent.OnReadTermsClicked)
                        },
                        onAppointmentConfirmed = {
                            viewModel.onEvent(event = BookingViewModel.BookingEvent.UiEvent.OnConfirmAppointmentClicked)
                        },
                    )

                    else -> {}
                }
            }
        }
    }
    // This is called with a literal false after the Scaffold, so it does not follow the booking
    // state. The loading branch above uses the same layout through its alias.
    FullScreenLoadingOverlayLayout(false)
}
