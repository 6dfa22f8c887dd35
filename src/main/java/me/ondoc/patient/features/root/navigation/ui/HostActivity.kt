/*
 * Hosts the app's Compose screen tree and serves as the entry point that other code starts through
 * the companion's intent builders. Each creation broadcasts a time zone update, and a fresh (not
 * restored) creation also runs two injected launchers. The Compose content reads a required start
 * destination and an optional push user id from the intent and hands them to setupNavigation. It
 * also shows a session-closed snackbar from view-model effects and a blocking loading overlay from
 * view-model state. Between onStart and onStop a message-read listener asks the navigation router
 * to refresh counters.
 */
package me.ondoc.patient.features.root.navigation.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import navlist.NavCallbacks
import app.addclinic.ClinicAddedListener
import app.addclinic.NoOpClinicAddedListener
import app.intent.BaseActivity
import common.StringRes
import app.navigation.destinations.Destination
import app.navigation.destinations.Destinations
import androidx.compose.foundation.layout.navigationBarsPadding
import app.events.store.EventListBridge
import hostnav.InternalMenu
import navigation.badge.NavigationEvent
import navigation.badge.NavigationEventListener
import app.host.navigation.HostActivityViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.nav.setupNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.LocalKoinScope
import app.main.ScreenNavigator
import app.main.UserChoiceListener
import app.navigation2.ContextLauncher
import app.navigation2.IntentLauncher
import app.navigation2.MessageReadObserver
import app.socket.TimeZoneUpdater

// One bridge instance backs all three navigation interfaces.
internal class HostActivity private constructor(
    navigationBridge: EventListBridge,
) : BaseActivity(),
    NavCallbacks by navigationBridge,
    ScreenNavigator by navigationBridge,
    UserChoiceListener by navigationBridge,
    ClinicAddedListener by NoOpClinicAddedListener() {

    /**
     * Android creates activities through a no-arg constructor. The private primary constructor
     * lets this one bridge instance reach the delegation clauses, because Kotlin delegation can
     * only use constructor parameters.
     */
    constructor() : this(EventListBridge())

    /**
     * Koin's inject() is lazy, so these are resolved on first access in onCreate rather than
     * during construction.
     */
    private val sessionStore: ContextLauncher by inject()
    private val startupController: IntentLauncher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, including recreation after rotation.
        TimeZoneUpdater.sendUpdateBroadcast(context = this)

        // savedInstanceState is null only on a fresh creation, so the two launchers don't run
        // again when the activity is recreated.
        if (savedInstanceState == null) {
            sessionStore.launch(context = this)
            startupController.launch(intent = intent, activity = this)
        }


        setContent {
            Box {
                // Optional overlay content contributed through the Koin scope.
                LocalKoinScope.current.getOrNull<InternalMenu>()?.Content()

                val viewModel = koinViewModel<HostActivityViewModel>()
                val uiState by viewModel.state.collectAsState()
                val snackbarHostState = remember { SnackbarHostState() }
                // stringResource is composable, so the text is resolved here; the LaunchedEffect
                // coroutine below cannot call it.
                val sessionClosedText = stringResource(StringRes.error_session_closed)

                // Keying on Unit starts the collection once while this content stays composed.
                // launchIn(this) ties it to the effect's scope, so it is cancelled when the
                // content leaves. showSnackbar suspends until the snackbar is dismissed, so later
                // effects wait their turn.
                LaunchedEffect(Unit) {
                    viewModel.effects
                        .onEach { action ->
                            when (action) {
                                HostActivityViewModel.HostActivityAction.ShowForceLogoutMessage -> {
                                    snackbarHostState.showSnackbar(
                                        message = sessionClosedText,
                                        duration = SnackbarDuration.Long,
                                    )
                                }
                            }
                        }
                        .launchIn(this)
                }

                val startIntent = intent
                // The typed getParcelableExtra overload exists only from API 33. Older devices
                // fall back to the deprecated untyped call.
                val screenParcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    startIntent.getParcelableExtra("SCREEN_TO_BE_SHOWN", Destination::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    startIntent.getParcelableExtra("SCREEN_TO_BE_SHOWN")
                }
                // Every builder in the companion puts this extra. An intent without it throws
                // IllegalStateException here during composition.
                checkNotNull(screenParcelable) {
                    "No required Parcelable for key: SCREEN_TO_BE_SHOWN in the intent: $startIntent"
                }

                // A missing push user id reads as the -1 default and becomes null. For example, an
                // extra of 42 passes 42, while start() and startClearingTask() give null.
                setupNavigation(
                    activity = this@HostActivity,
                    startDestination = Destinations.Root(
                        screenToBeShown = screenParcelable as Destination,
                        userIdFromPush = intent
                            .getLongExtra("USER_ID_FROM_PUSH", -1L)
                            .takeIf { userIdFromPush -> userIdFromPush != -1L },
                    ),
                )

                // Box draws later children on top, so the overlay covers the navigation content
                // and the snackbar host sits above both.
                FullScreenLoadingOverlayLayout(uiState.isBlockingLoading)

                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
                    snackbar = { snackbarData -> Snackbar(snackbarData = snackbarData) },
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home/up button is routed to back handling, and returning true marks the item
        // as consumed.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private val bottomSheetManager: MessageReadObserver by inject()

    override fun onStart() {
        super.onStart()
        // The listener is registered on every start and paired with bottomSheetManager.stop() in
        // onStop. A read message then triggers a counter refresh through screenRouter.
        bottomSheetManager.setOnMessageReadListener {
            screenRouter.onEvent(event = NavigationEvent.OnUpdateCountersRequested)
        }
    }

    override fun onStop() {
        bottomSheetManager.stop()
        super.onStop()
    }

    /**
     * This is declared below its first use in onStart. That is harmless because the lazy delegate
     * exists once construction finishes.
     */
    private val screenRouter: NavigationEventListener by inject()

    companion object Launcher {
        // Builds the intent without starting it, so callers decide how to launch it. With
        // FLAG_ACTIVITY_CLEAR_TOP, an existing instance in the task has the activities above it
        // finished.
        fun createIntent(
            context: Context,
            startScreen: Destination,
            legacyNavigationData: HashMap<String, Any>?,
            userIdFromPush: Long?,
        ): Intent = Intent(context, HostActivity::class.java)
            .apply {
                putExtra("SCREEN_TO_BE_SHOWN", startScreen)
                putExtra("USER_ID_FROM_PUSH", userIdFromPush)
                putExtra("LEGACY_EXTRA_SCREEN_DATA", legacyNavigationData)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        // Puts only the start screen, so the push user id reaches navigation as null.
        fun start(context: Context, startScreen: Destination) {
            Intent(context, HostActivity::class.java)
                .apply {
                    putExtra("SCREEN_TO_BE_SHOWN", startScreen)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                .also(context::startActivity)
        }

        fun startClearingTask(context: Context, startScreen: Destination) {
            Intent(context, HostActivity::class.java)
                .apply {
                    putExtra("SCREEN_TO_BE_SHOWN", startScreen)
                    // CLEAR_TASK together with NEW_TASK finishes every activity in the target
                    // task, so this activity becomes its only one.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                .also(context::startActivity)
        }
    }
}
