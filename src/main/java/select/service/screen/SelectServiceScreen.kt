/*
 * Renders the service selection screen, with a view model from Koin, built with the destination as
 * its parameter, supplying state and one-off effects while user actions go back to it as events. A
 * launched effect collects those effects for the composable's lifetime and shows general errors in
 * a snackbar, skipping them while the referrals router reports loading. The scaffold adjusts
 * bottom spacing and snackbar insets for paged presentation. A full-screen loading overlay is
 * emitted after the scaffold and follows the state's blocking-loading flag.
 */
package select.service.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.destinations.Destinations
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.presentation.PresentationMode
import app.presentation.PresentationModeStore
import ui.kit.input.AppTheme
import ui.kit.input.background
import app.ui.compose2.FullScreenLoadingOverlayLayout
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import resources.StringRes
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import select.service.ui.SelectService
import selectservice.OnBackClicked
import selectservice.OnSearchQueryChanged as QueryChanged
import selectservice.SelectServiceViewModel
import selectservice.OnServiceSelected as ServiceSelected

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectServiceScreen(
	destination: Destinations.SelectServiceDestination,
) {
	val viewModel: SelectServiceViewModel = koinViewModel { parametersOf(destination) }
	val referralsRouter: ReferralsDetailsRouter = koinInject()
	val state by viewModel.state.collectAsState()
	val snackbarHostState = remember { SnackbarHostState() }
	val isPaged = PresentationModeStore.current is PresentationMode.PagedPresentationMode

	// Keyed on Unit, the collection starts once and is cancelled when the screen leaves
	// composition, and since showSnackbar suspends, later effects wait until the current snackbar
	// is dismissed.
	LaunchedEffect(Unit) {
		viewModel.effects.onEach {
			// Effects are dropped while the router is busy
			if (referralsRouter.isLoading.value) return@onEach

			when (it) {
				is SelectServiceViewModel.ViewEffect.ShowGeneralError -> snackbarHostState.showSnackbar(it.cause)
			}
		}.launchIn(this)
	}

	val systemUiController = rememberSystemUiController()
	// This runs on every recomposition and resets the system bar colours to the theme background
	// with dark icons.
	systemUiController.setSystemBarsColor(AppTheme.Colors.background(), darkIcons = true)

	// In paged mode the bottom bar is a zero-height spacer, and the snackbar host skips navigation
	// bar padding.
	Scaffold(
		topBar = {
			NavigationBar(
				AppTheme.Colors,
				title = stringResource(StringRes.select_service),
				navigationIcon = backButton(onClick = { viewModel.onEvent(OnBackClicked) }),
			)
		},
		bottomBar = {
			if (isPaged) Spacer(Modifier.height(0.dp))
		},
		snackbarHost = {
			SnackbarHost(
				hostState = snackbarHostState,
				modifier = if (isPaged) Modifier else Modifier.navigationBarsPadding(),
			) { Snackbar(it) }
		},
		containerColor = AppTheme.Colors.background(),
	) {
		// The scaffold's inner padding keeps the content clear of the top bar and any bottom bar.
		Box(modifier = Modifier.padding(it)) {
			SelectService(
				state = state,
				onServiceSelected = { item -> viewModel.onEvent(ServiceSelected(item)) },
				onFilterUpdated = {
					viewModel.onEvent(QueryChanged(it))
				 }
			)
		}
	}

	FullScreenLoadingOverlayLayout(state.isBlockingLoading)
}
