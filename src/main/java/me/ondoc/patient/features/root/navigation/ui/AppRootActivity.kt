/*
 * Acts as the app's root screen by building one Compose tree that stacks an optional overlay, the
 * navigation host, push notifications and a snackbar host inside a single Box. Deep links arrive
 * at first creation through onCreate, and later through a new-intent listener registered during
 * composition. Both paths go through the DeepLinkRouter, and new intents are also passed to the
 * deep-link dispatcher and the navigator. onStart and onStop start and stop the activity delegate
 * and the router's notification subscription as pairs, and the navigation interface calls are
 * forwarded to delegates.
 */
package me.ondoc.patient.features.root.navigation.ui

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.util.Consumer
import androidx.navigation.compose.rememberNavController
import approot.AppRootArgs
import app.intent.BaseActivity
import base.R
import deeplink.DeepLink
import deeplink.addDeepLink
import deeplink.deepLink
import deeplinkhost.DeepLinkHost
import deeplinkintents.DeepLinkIntentFactory
import delegates.NavigationDelegate
import host.ActivityDelegate
import host.ActivityHost
import host.intentFor
import intents.IntentFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navhost.AppNavHost
import navigation.NavigationSource
import navigation.NavigatorFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.LocalKoinScope
import org.koin.compose.koinInject
import pushes.PushNotifications
import root.DeepLinkEvent
import root.OnDeepLinkDispatcher
import root.RootViewModel
import rootroute.DeepLinkAware
import rootroute.appRoot
import rootstore.RootEvent
import rootstore.RootOverlay
import rootstore.RootStore
import routing.DeepLinkRouter
import routing.Router
import screennavigation.OnEventListener
import screennavigation.ScreenNavigator
import screens.ScreenHost
import screens.ScreenSwitcher
import theme.ThemeInstaller

class AppRootActivity : BaseActivity(), DeepLinkHost, ScreenHost, ScreenSwitcher, OnEventListener,
    ActivityHost, DeepLinkAware {
    private val navigationDelegate = NavigationDelegate()
    private val analytics: Analytics by inject()
    private val deepLinkRouter: DeepLinkRouter by inject()
    private val router: Router by inject()
    private val rootStore: RootStore by inject()
    private val deepLinkDelegate = ScreenNavigator()
    private val navigator: NavigatorFactory<AppRootArgs> by inject(AppRootArgs.qualifier)
    /**
     * Built on first access from composition or onStart, both on the main thread, so no locking is
     * used; back presses routed through this delegate call navigator.back().
     */
    override val activityDelegate by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDelegate(this) { navigator.back() }
    }

    companion object : IntentFactory, DeepLinkIntentFactory {
        /**
         * CLEAR_TOP with SINGLE_TOP makes Android reuse a running instance and hand it this intent
         * through onNewIntent, where the listener added in onCreate picks it up.
         */
        override fun from(context: Context): Intent {
            return intentFor(context, AppRootActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        override fun from(context: Context, deepLink: DeepLink): Intent {
            return from(context).addDeepLink(deepLink)
        }

        /**
         * setFlags replaces all flags and sets only CLEAR_TOP. Without SINGLE_TOP, an existing
         * instance in standard launch mode is finished and created again, so the deep link is
         * handled in onCreate rather than by the new-intent listener.
         */
        fun startWithDeepLink(context: Context, deepLink: DeepLink?) {
            context.startActivity(
                intentFor(context, AppRootActivity::class.java)
                    .addDeepLink(deepLink)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }

        /**
         * NEW_TASK with CLEAR_TASK removes every activity in the task before this one starts, so
         * it becomes the only screen; NEW_TASK also allows starting it from a non-activity
         * context.
         */
        fun startClearTask(context: Context, deepLink: DeepLink?) {
            context.startActivity(
                intentFor(context, AppRootActivity::class.java)
                    .addDeepLink(deepLink)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ThemeInstaller.install(this)

        // A null bundle means a fresh start, not a recreation after a configuration change or
        // process restore, so startup analytics and the launch deep link are handled once and not
        // replayed.
        if (savedInstanceState == null) {
            analytics.onStartup(this)
            deepLinkRouter.handleDeepLink(intent, this)
        }

        setContent {
            Box(modifier = Modifier.fillMaxSize()) {
                // Optional overlay, only drawn when one is registered in the DI scope
                LocalKoinScope.current.getOrNull<RootOverlay>()?.Content()

                val viewModel = koinViewModel<RootViewModel>()
                val onDeepLink = koinInject<OnDeepLinkDispatcher>()

                val state = viewModel.state.collectAsState()

                val snackbarHostState = remember { SnackbarHostState() }

                // Keyed on Unit, so the listener is added once when this composition enters and
                // removed on dispose. Each new intent is routed first, then its deep link is
                // dispatched as an event, then any appRoot target is navigated to.
                DisposableEffect(Unit) {
                    val listener = Consumer<Intent> { intent ->
                        deepLinkRouter.handleDeepLink(intent, this@AppRootActivity)
                        intent.deepLink?.let { onDeepLink.onEvent(DeepLinkEvent(it)) }
                        intent.appRoot?.let { navigator.navigate(it) }
                    }

                    addOnNewIntentListener(listener)

                    onDispose {
                        removeOnNewIntentListener(listener)
                    }
                }

                // Resolved here because stringResource is composable and cannot be called inside
                // the coroutine below.
                val sessionClosedMessage = stringResource(R.string.error_session_closed)

                LaunchedEffect(Unit) {
                    // Events other than SessionClosed are ignored. showSnackbar suspends until the
                    // snackbar is dismissed and onEach runs sequentially, so later events are not
                    // collected until the current message goes away.
                    viewModel.events.onEach { ev ->
                        if (ev == RootViewModel.Event.SessionClosed) {
                            snackbarHostState.showSnackbar(
                                message = sessionClosedMessage,
                                duration = SnackbarDuration.Long
                            )
                        }
                    }.launchIn(this)
                }

                val navController = rememberNavController()
                // Runs on every recomposition, but rememberNavController returns the same
                // controller each time, so the delegate keeps a single reference.
                activityDelegate.setNavController(navController)

                // The start arguments take the deep link from the activity's current intent at
                // composition time.
                AppNavHost(
                    this@AppRootActivity,
                    AppRootArgs.Main(intent.deepLink),
                    isRoot = true,
                    navController = navController
                )

                PushNotifications(state.value.pushes)

                // Declared last in the Box so it draws above the navigation host, pinned to the
                // bottom edge.
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                    snackbar = { Snackbar(it) }
                )
            }
        }
    }

    /**
     * The toolbar Up button is treated as a back press; other items fall through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Unlike the other navigation calls, this one goes to the ScreenNavigator, not the
     * NavigationDelegate.
     */
    override fun resetNavigation() = deepLinkDelegate.resetNavigation()

    override fun onStart() {
        super.onStart()

        // The notification subscription started here is ended by router.stop() in onStop, so the
        // RootStore is only subscribed between onStart and onStop.
        activityDelegate.onStart()
        router.receiveNotifications {
            rootStore.onEvent(RootEvent.NotificationsReceived)
        }
    }

    /**
     * The delegate and the router are stopped before super.onStop, the reverse of the order used
     * in onStart.
     */
    override fun onStop() {
        activityDelegate.onStop()
        router.stop()

        super.onStop()
    }

    /**
     * These navigation calls are passed unchanged to the NavigationDelegate.
     */
    override fun openProfile(profileId: Long) = navigationDelegate.openProfile(profileId)

    override fun openUser(userId: Long) = navigationDelegate.openUser(userId)

    override fun openMain() = navigationDelegate.openMain()

    override fun closeScreen() = navigationDelegate.closeScreen()

    override fun openScreen(
        screenId: Long,
        title: Int?,
        isBottomNavigation: Boolean,
        source: String?,
        navigationSource: NavigationSource?
    ) = navigationDelegate.openScreen(screenId, title, isBottomNavigation, source, navigationSource)

    override fun switchProfile(profileId: Long) = navigationDelegate.switchProfile(profileId)

    override fun selectScreen(screenId: Long) = navigationDelegate.selectScreen(screenId)
}
