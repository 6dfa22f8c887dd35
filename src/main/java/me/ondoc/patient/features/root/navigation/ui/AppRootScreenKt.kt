/*
 * Hosts the app's root navigation: a view model owns the current screen and bottom-bar items, and
 * this screen renders them inside a Scaffold. Input reaches the view model from three places:
 * activity new-intent callbacks, system back presses and bottom-bar taps. Its one-off effects flow
 * back through NavigationEffectCollector. Compose-based screens are swapped with a fade
 * transition, while legacy fragment-based screens are rendered directly. The renderer map, the
 * access policy and the sheet state are shared by both rendering paths.
 */
package me.ondoc.patient.features.root.navigation.ui

import android.content.Intent
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import app.navigation2.IntentLauncher
import app.navigation2.NavAccessPolicy
import app.navigation2.NavItemResolver
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.presentation.LocalPresentationMode
import app.presentation.PresentationMode
import ui.kit.input.AppTheme as UiKitColors
import ui.kit.input.bgPrimary as primary
import java.io.Serializable
import navigation.badge.NavigationEvent as NavigationCommand
import kotlinx.collections.immutable.toPersistentHashMap
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import root.navigation.states.NavigationBottomBar
import root.navigation.states.RootNavigation
import root.navigation.states.RootNavigationState
import app.host.navigation.AppRootViewModel
import app.host.navigation.NavigationTarget
import app.host.navigation.OnBackRequested
import app.host.navigation.OnLegacyNavigationEvent as OnScreenRequested
import app.host.navigation.OnUserChanged
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter
import app.navigation.destinations.Destination as AppScreen
import app.navigation.destinations.Destination
import app.navigation.destinations.Destinations
import app.nav.DestinationMatches
import app.nav.ComposeDestinationMatch as DestinationRenderer
import app.ui.compose2.FullScreenLoadingOverlayLayout

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppRootScreen(
    destination: Destinations.Root,
    sheetState: SheetState,
) {
    // The hard cast requires the hosting context to be a FragmentActivity; any other context
    // throws ClassCastException here.
    val mainActivity = LocalContext.current as FragmentActivity
    // The parameters lambda reads the legacy screen data from the activity's current intent and
    // passes it to the view model together with the root destination. On API 33 and above the
    // typed getSerializableExtra overload is used; older releases fall back to the deprecated
    // untyped call with a safe cast, which gives null on a missing or mismatched extra.
    val viewModel = koinViewModel<AppRootViewModel>(
        parameters = {
            val intent = mainActivity.intent
            val legacyScreenData = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("LEGACY_EXTRA_SCREEN_DATA", Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("LEGACY_EXTRA_SCREEN_DATA") as? Serializable
            }
            parametersOf(destination, legacyScreenData)
        },
    )
    val openPaymentSuccessIfNeeded = koinInject<IntentLauncher>()
    val navAccessPolicy = koinInject<NavAccessPolicy>()

    // Keyed on Unit, so the listener is registered once when this screen enters composition. It is
    // removed through the returned disposable when the screen leaves, so no callback outlives the
    // screen.
    DisposableEffect(Unit) {
        val onNewIntentListener = Consumer<Intent> { intent ->
            mainActivity.handleNewIntent(
                openPaymentSuccessIfNeeded = openPaymentSuccessIfNeeded,
                intent = intent,
                viewModel = viewModel,
            )
        }
        mainActivity.addOnNewIntentListener(onNewIntentListener)
        IntentListenerDisposable(
            activity = mainActivity,
            listener = onNewIntentListener,
        )
    }

    val destinationMatches = koinInject<DestinationMatches<Destinations>>(qualifier = Destinations.qualifier)
    // Built once, with no key. associateBy keeps the last renderer for a duplicated destination
    // type, so if two renderers share a type, only the second is reachable.
    val matches = remember {
        @Suppress("UNCHECKED_CAST")
        val renderers = destinationMatches.matches as List<DestinationRenderer<Destination>>
        renderers
            .associateBy { it.destinationType }
            .toPersistentHashMap()
    }

    // Keyed on the view model so BackHandler gets a stable lambda and is not re-registered on
    // every recomposition.
    val onBackPress = remember(viewModel) {
        { viewModel.onAction(OnBackRequested) }
    }
    BackHandler(onBack = onBackPress)

    val snackbarHostState = remember { SnackbarHostState() }
    val router = koinInject<ReferralsDetailsRouter>()

    // Effects are collected in the LaunchedEffect scope and cancelled when the screen leaves
    // composition. onEach waits for each collector's suspend invoke, so effects are handled
    // strictly one at a time, in emission order.
    LaunchedEffect(Unit) {
        viewModel
            .effects
            .onEach {
                NavigationEffectCollector(
                    router = router,
                    viewModel = viewModel,
                    snackbarHostState = snackbarHostState,
                    activity = mainActivity,
                    event = it,
                ).invoke()
            }
            .launchIn(this)
    }

    val navigationBarColor = UiKitColors.Background.primary()
    val ctx = LocalContext.current
    val rootState by viewModel.state.collectAsState()
    // Runs on every recomposition and reapplies the background colour with dark icons to the
    // system navigation bar.
    rememberSystemUiController().setNavigationBarColor(
        color = navigationBarColor,
        darkIcons = true,
    )
    // In paged presentation mode, the bottom bar is replaced by a zero-height spacer and the
    // snackbar skips navigation-bar padding.
    val isTablet = LocalPresentationMode.current is PresentationMode.PagedPresentationMode
    Scaffold(
        topBar = {
            Spacer(modifier = Modifier.height(0.dp))
        },
        bottomBar = {
            if (isTablet) {
                Spacer(modifier = Modifier.height(0.dp))
            } else {
                // Both handlers are remembered per view model so NavigationBottomBar keeps
                // receiving the same callback instances.
                val onItemSelected = remember(viewModel) { SelectDestinationHandler(viewModel) }
                val onItemLongTap = remember(viewModel) { SelectOtherHandler(viewModel) }
                NavigationBottomBar(
                    navigationBarItems = rootState.navigationBarItems,
                    onNavigationBarItemSelected = onItemSelected,
                    onNavigationBarItemLongClicked = onItemLongTap,
                )
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (isTablet) Modifier else Modifier.navigationBarsPadding(),
                snackbar = { Snackbar(it) },
            )
        },
        containerColor = UiKitColors.Background.primary(),
        content = { paddings ->
            Box(modifier = Modifier.padding(paddings)) {
                val state = rootState
                // Keyed on currentScreen, so other changes to rootState, such as loading or bar
                // items, reuse the same navigation state. The nav-bar flag is recomputed only when
                // the screen itself changes.
                val navigationState = remember(state.currentScreen) {
                    RootNavigationState(
                        screenInContainer = state.currentScreen,
                        itemInNavigationBar = navAccessPolicy.isScreenAllowed(
                            NavItemResolver
                                .resolve(state.currentScreen.screen)
                                .navItemId
                        ),
                        matches = matches,
                    )
                }
                // Compose-based targets animate and legacy fragment targets render without a
                // transition. Any other target type renders nothing inside the box.
                when (navigationState.screenInContainer) {
                    is NavigationTarget.ComposeBased -> {
                        // The transition's target is the remembered navigation state, so a new
                        // animation starts only when the current screen changes. The content
                        // lambda receives each target or outgoing state as `it` and renders it
                        // through AnimatedDestinationContent.
                        updateTransition(targetState = navigationState, label = null).AnimatedContent(
                            transitionSpec = ContentTransitionProvider,
                            contentKey = ContentKeySelector,
                            content = {
                                with(
                                    AnimatedDestinationContent(
                                        navAccessPolicy = navAccessPolicy,
                                        matches = matches,
                                        sheetState = sheetState,
                                    )
                                ) {
                                    renderContent(it)
                                }
                            },
                        )
                    }

                    is NavigationTarget.LegacyFragmentBased -> {
                        RootNavigation(
                            state = navigationState,
                            sheetState = sheetState,
                        )
                    }

                    else -> {}
                }
            }
        }
    )

    // Shown or hidden from the view model's blocking-loading flag, independently of which screen
    // is current.
    FullScreenLoadingOverlayLayout(rootState.isBlockingLoading)
}

/**
 * Applies a newly delivered intent: switches the user from a push, opens the requested screen
 * and lets the payment flow react to the intent.
 */
private fun FragmentActivity.handleNewIntent(
    openPaymentSuccessIfNeeded: IntentLauncher,
    intent: Intent,
    viewModel: AppRootViewModel,
) {
    // Replaces the activity's stored intent, so later reads of its `intent` return this one
    // instead of the launch intent.
    setIntent(intent)
    val sdkInt = Build.VERSION.SDK_INT
    // API 33 and above use the typed extra getters; older releases use the deprecated untyped
    // ones.
    val screen = if (sdkInt >= 33) {
        intent.getParcelableExtra("SCREEN_TO_BE_SHOWN", AppScreen::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<AppScreen>("SCREEN_TO_BE_SHOWN")
    }
    // Read here as a HashMap, while the launch path reads the same key as any Serializable.
    val legacyScreenData = if (sdkInt >= 33) {
        intent.getSerializableExtra("LEGACY_EXTRA_SCREEN_DATA", HashMap::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra("LEGACY_EXTRA_SCREEN_DATA") as? HashMap<*, *>
    }
    // -1 marks a missing extra. For example, an intent without USER_ID_FROM_PUSH yields -1 and no
    // user change is dispatched.
    val userIdFromPush = intent.getLongExtra("USER_ID_FROM_PUSH", -1L)
    if (userIdFromPush != -1L) {
        // Dispatched before the screen request below, so the view model receives the user change
        // first.
        viewModel.onAction(OnUserChanged(userIdFromPush))
    }
    if (screen != null) {
        val item = NavItemResolver.resolve(screen)
        // Screens that resolve to no navigation item are ignored, and no navigation is requested.
        if (item != null) {
            viewModel.onAction(
                OnScreenRequested(
                    NavigationCommand.OnGoToScreenRequested(item.navItemId, item.titleResId, legacyScreenData as HashMap<String, Any?>?, null)
                )
            )
        }
    }
    // Runs for every new intent, whether or not a screen or user extra was present.
    openPaymentSuccessIfNeeded.launch(intent, this)
}
