/*
 * Shows a doctor-picking bottom sheet backed by a Koin-provided view model, which is built from
 * the initially selected doctor, a first page of doctors and the booking destination. The view
 * model's state drives the list content. Picks, search text and retry taps go back to it as
 * events, and each pick is also passed to the caller. One-off effects from the view model are
 * collected while the sheet is in composition and shown as snackbars. Padding and the bottom bar
 * depend on whether the current presentation mode is paged.
 */
package selecttime

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import app.booking.SelectedDoctor
import app.navigation.destinations.Destinations
import app.network2.PagedList
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import app.ui.singletons.TorvoVo as TorvoVoContent
import doctor.Doctor
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import torvovo.DoctorSelected
import torvovo.OnRetryClicked
import torvovo.TorvoVoViewModel
import torvovo.SearchQueryUpdated
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import ui.kit.input.AppTheme
import ui.kit.input.white
import ui.systembars.rememberSystemBarsController
import resources.StringRes
import app.ui.compose2.FullScreenLoadingOverlayLayout
import bottomsheet.BottomSheetWithTitle

@Composable
fun TorvoVoBottomSheet(
    initiallySelectedDoctor: SelectedDoctor,
    initialPagedList: PagedList<Doctor>,
    destination: Destinations.Booking.DoctorSelectTime,
    onDoctorPicked: (SelectedDoctor) -> Unit,
) {
    BottomSheetWithTitle(title = StringRes.select_doctor) {
        // The parametersOf values are only used when Koin first creates the view model; a view
        // model already held by the current owner keeps the arguments it was created with.
        val viewModel = koinViewModel<TorvoVoViewModel> {
            parametersOf(initiallySelectedDoctor, initialPagedList, destination)
        }

        val router = koinInject<ReferralsDetailsRouter>()

        // remember keeps one SnackbarHostState across recompositions, so a snackbar that is
        // showing or queued is not lost when the sheet redraws.
        val snackbarHost = remember { SnackbarHostState() }

        // Keyed on Unit, this starts collecting once on entering composition, and launchIn(this)
        // ties the collection to the effect's scope, so it is cancelled when the sheet leaves
        // composition.
        LaunchedEffect(Unit) {
            viewModel.effects.onEach { effect ->
                // Effects are dropped while the router reports loading
                if (router.loading().value) return@onEach
                when (effect) {
                    is TorvoVoViewModel.TorvoVoEffect.ShowGeneralError -> {
                        // showSnackbar suspends until the snackbar is dismissed, and onEach waits
                        // for it, so effects are shown one at a time and later ones queue behind
                        // it.
                        snackbarHost.showSnackbar(message = effect.cause)
                    }
                }
            }.launchIn(this)
        }

        val bgColor = AppTheme.Colors.white()

        val context = LocalContext.current

        // collectAsState recomposes the sheet each time the view model emits a new state.
        val viewState by viewModel.state.collectAsState()

        // The navigation bar gets the same white as the Scaffold container, with dark icons so
        // they stay visible on it.
        rememberSystemBarsController()
            .setNavigationBarColor(
                color = bgColor,
                darkIcons = true
            )

        val isPagedPresentation = LocalPresentationMode.current is PresentationMode.PagedPresentationMode

        // In non-paged mode the snackbar host adds navigation bar padding so snackbars sit above
        // the system bar; in paged mode it gets no extra padding.
        Scaffold(
            containerColor = bgColor,
            topBar = {
                Spacer(modifier = Modifier.height(0.dp).fillMaxWidth())
            },
            bottomBar = {
                if (isPagedPresentation) {
                    Spacer(modifier = Modifier.height(0.dp))
                }
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHost,
                    modifier = if (isPagedPresentation) Modifier else Modifier.navigationBarsPadding(),
                    snackbar = { Snackbar(it) }
                )
            },
            content = { innerPadding ->
                Box(
                    modifier = Modifier.padding(innerPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    // On a pick, the caller's onDoctorPicked runs before the view model receives
                    // DoctorSelected.
                    TorvoVoContent(
                        state = viewState,
                        onDoctorPicked = {
                            onDoctorPicked(it)
                            viewModel.onEvent(DoctorSelected(it))
                        },
                        onInputUpdated = { query ->
                            viewModel.onEvent(SearchQueryUpdated(query = query))
                        },
                        onRetryClicked = {
                            viewModel.onEvent(OnRetryClicked)
                        }
                    )
                }
            }
        )
        FullScreenLoadingOverlayLayout(visible = false)
    }
}
