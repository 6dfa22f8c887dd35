/*
 * Renders the events list screen as a Scaffold whose top bar, body and snackbars all follow the
 * single state flow of a view model built by Koin from the destination. Every button and list
 * callback goes back to the view model through onEvent, and nothing here changes state directly.
 * The view model's effects flow is collected once for the life of the composition and turned into
 * snackbars, unless the injected lock says it is locked. The top bar and the body both branch on
 * the state's subtype and then on its list mode, so Empty, Error and ShownState each get their own
 * bar and layout, and any other subtype draws neither.
 */
package events3

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import ui.kit.input.AppTheme
import ui.kit.input.bgBlue
import app.navigation4.NavigationBar
import app.navigation4.backButton
import app.eventsui.Empty as EmptyEventsView
import app.eventsui.ListShown
import app.events.EventsBaseViewModel
import app.events.EventsContentState
import app.events.ListMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.navigation.ui.ReferralsDetailsRouterHolder as EffectsLock
import app.navigation.destinations.Destinations
import wu.StringRes
import app.ui.compose2.ButtonState
import app.ui.compose2.ErrorStateLayout
import app.ui.compose2.FullScreenLoadingOverlayLayout

/**
 * The destination is only used to build the view model. All screen behaviour comes from the state
 * it exposes and the events sent back to it.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun EventsScreen(destination: Destinations.Events.EventsDestination) {
    // Remembered so the same host survives recomposition. The effect collector below and the
    // SnackbarHost share it, and that shared host is how a message reaches the screen.
    val snackbarHostState = remember { SnackbarHostState() }
    // parametersOf hands the destination to the view model's Koin definition. koinViewModel
    // returns the instance held by the current ViewModelStoreOwner, so recomposition does not
    // rebuild it.
    val viewModel: EventsBaseViewModel = koinViewModel(parameters = { parametersOf(destination) })
    val effectsLock: EffectsLock = koinInject()
    // With the Unit key the collection starts once, on first composition. It is cancelled when the
    // screen leaves composition, because launchIn(this) ties it to the effect's scope.
    LaunchedEffect(Unit) {
        viewModel.effects
            .onEach { effect ->
                // Effects are dropped while the lock is active
                if (effectsLock.isLocked.value) return@onEach
                // showSnackbar suspends until the snackbar is dismissed. Because onEach runs
                // inside the collector, a second ShowMessage waits until the first is gone instead
                // of replacing it. Any other effect type is ignored here.
                if (effect is EventsBaseViewModel.Effect.ShowMessage) {
                    snackbarHostState.showSnackbar(effect.message)
                }
            }
            .launchIn(this)
    }
    // Used for the system bars. The Scaffold container reads the same theme colour again.
    val bg = AppTheme.Background.bgBlue()
    val context: Context = LocalContext.current
    // Each new state emitted by the view model recomposes the whole screen, both the top bar and
    // the crossfaded body.
    val state by viewModel.state.collectAsState()
    // Sets both status and navigation bars to the background colour with dark icons. It runs again
    // on every recomposition, not just once.
    rememberSystemUiController().setSystemBarsColor(color = bg, darkIcons = true)
    // True only inside a paged presentation. In that case the bottom bar becomes a zero-height
    // spacer and the snackbar host drops navigation-bar padding.
    val showBack = LocalPresentationMode.current is PresentationMode.PagedPresentationMode
    val bottomBar: @Composable (EventsContentState) -> Unit = {}
    Scaffold(
        topBar = {
            when (val contentState = state) {
                is EventsContentState.Empty -> {
                    // Empty with Actual always shows the archive action, and shows the add action
                    // only when isAddShown is set. Archive mode shows just a back button. Any
                    // other list mode draws no top bar at all.
                    when (val listMode = contentState.listMode) {
                        is ListMode.Actual -> AppTheme.TopBar.NavigationBar(
                            title = stringResource(StringRes.events_title),
                            navigationButton = backButton {
                                viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Back)
                            },
                            actions = {
                                IconButton(onClick = {
                                    viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Archive)
                                }) {
                                    Icon(Icons.Default.DateRange, contentDescription = null)
                                }
                                if (listMode.isAddShown) {
                                    IconButton(onClick = {
                                        viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Create)
                                    }) {
                                        Icon(Icons.Default.Add, contentDescription = null)
                                    }
                                }
                            }
                        )
                        ListMode.Archive -> AppTheme.TopBar.NavigationBar(
                            title = stringResource(StringRes.title_screen_archived_events),
                            navigationButton = backButton {
                                viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Back)
                            }
                        )
                        else -> Unit
                    }
                }
                is EventsContentState.Error -> AppTheme.TopBar.NavigationBar(
                    title = null,
                    navigationButton = backButton {
                        // With no content to describe, the error bar has a null title and offers
                        // only back.
                        viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Back)
                    }
                )
                is EventsContentState.ShownState -> {
                    // The title is chosen by list mode alone. Actual gives the events title and
                    // Archive gives the archived title.
                    val title = when (contentState.listMode) {
                        is ListMode.Actual -> stringResource(StringRes.events_title)
                        ListMode.Archive -> stringResource(StringRes.title_screen_archived_events)
                    }
                    AppTheme.TopBar.NavigationBar(
                        title = title,
                        navigationButton = backButton {
                            viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Back)
                        },
                        actions = {
                            when (contentState.listMode) {
                                is ListMode.Actual -> {
                                    IconButton(onClick = {
                                        viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Archive)
                                    }) {
                                        Icon(Icons.Default.DateRange, contentDescription = null)
                                    }
                                    // An explicit cast is used because this when does not bind its
                                    // subject to a val. The Empty branch above gets a smart cast
                                    // because it binds listMode.
                                    if ((contentState.listMode as ListMode.Actual).isAddShown) {
                                        IconButton(onClick = {
                                            viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Create)
                                        }) {
                                            Icon(Icons.Default.Add, contentDescription = null)
                                        }
                                    }
                                }
                                // The archive list shows no actions, only the back button.
                                ListMode.Archive -> Unit
                            }
                        }
                    )
                }
                else -> Unit
            }
        },
        bottomBar = {
            if (showBack) {
                // A zero-height spacer fills the bottom slot, so the Scaffold reserves no space
                // for it.
                Spacer(Modifier.height(0.dp))
            } else {
                bottomBar(state)
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (showBack) Modifier else Modifier.navigationBarsPadding(),
                snackbar = { data -> Snackbar(snackbarData = data) }
            )
        },
        containerColor = AppTheme.Background.bgBlue(),
        content = { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // contentKey is the state's class, so the fade plays only when the subtype
                // changes. For example, going from Empty to ShownState fades. A new ShownState
                // carrying more loaded items keeps the same key and recomposes in place without
                // fading.
                updateTransition(targetState = state, label = null).Crossfade(contentKey = { it::class }) { contentState ->
                    when (contentState) {
                        is EventsContentState.Error -> ErrorStateLayout {
                            // Retry from the full error layout. ShownState passes its own retry
                            // callback to ListShown, next to load-more and item taps.
                            viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Retry)
                        }
                        is EventsContentState.ShownState -> ListShown(
                            contentState,
                            { viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.LoadMore) },
                            { viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Retry) }
                        ) { item ->
                            viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Item(item))
                        }
                        is EventsContentState.Empty -> {
                            // The create button is visible only in Actual mode with isAddShown.
                            // Archive mode and Actual without add permission both hide it.
                            val buttonState = when (val listMode = contentState.listMode) {
                                is ListMode.Actual -> if (listMode.isAddShown) {
                                    ButtonState.Visible(StringRes.create_event, false) {
                                        viewModel.onEvent(EventsBaseViewModel.ViewModelEvent.EventAction.Create)
                                    }
                                } else {
                                    ButtonState.Hidden
                                }
                                ListMode.Archive -> ButtonState.Hidden
                            }
                            // The message follows the same split. Actual with add shows the
                            // empty-actual text, Actual without add shows the placeholder without
                            // creation, and Archive shows the archive title.
                            val textRes = when (val listMode = contentState.listMode) {
                                is ListMode.Actual -> if (listMode.isAddShown) {
                                    StringRes.empty_event_list_actual
                                } else {
                                    StringRes.event_actual_list_placeholder_without_creation
                                }
                                ListMode.Archive -> StringRes.empty_event_list_archive_title
                            }
                            // Both values are worked out on every recomposition of this branch and
                            // passed to the empty-state view.
                            EmptyEventsView(buttonState, textRes)
                        }
                        else -> Unit
                    }
                }
            }
        }
    )
    // Placed after the Scaffold, always with false.
    FullScreenLoadingOverlayLayout(false)
}
