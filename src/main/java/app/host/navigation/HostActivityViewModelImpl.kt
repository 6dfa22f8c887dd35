/*
 * Turns every event from the payment-status receiver into a force-logout cycle run through the
 * reducer. The request event shows a message, sets blocking loading and starts the logout in a
 * coroutine. When that coroutine finishes, it dispatches a completion event, which opens login and
 * clears the loading flag. Collection starts in init and runs in viewModelScope, so it stops when
 * the view model is cleared.
 */
package app.host.navigation

import androidx.lifecycle.viewModelScope
import app.events.store.PaymentStatusReceiver
import app.host.logout.ForceLogout
import app.host.navigation.HostActivityViewModel.HostActivityAction
import app.host.navigation.HostActivityViewModel.HostActivityEvent
import app.host.navigation.HostActivityViewModel.HostActivityEvent.ForceLogoutResult
import app.host.navigation.HostActivityViewModel.HostActivityEvent.ForceLogoutResult.ForceLogoutCompleted
import app.host.navigation.HostActivityViewModel.HostActivityEvent.ForceLogoutResult.ForceLogoutRequested
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation7.Navigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * View model of the host (root) Activity.
 * Reacts to force logout requests by showing a message, performing the logout
 * and then navigating to the login screen.
 */
internal class HostActivityViewModelImpl(
    private val activityNavigation: Navigator,

    private val logoutEventsSource: PaymentStatusReceiver,

    private val forceLogout: ForceLogout,
) : HostActivityViewModel(
    initialState = HostActivityState(isBlockingLoading = false),
), Loggable by LoggerFactory.create() {

    /**
     * Each emission becomes one ForceLogoutRequested, whatever its value. The returned Job can
     * cancel this collection.
     */
    fun listenForceLogoutEvents(): Job =
        logoutEventsSource.events()
            .onEach { dispatch(ForceLogoutRequested) }
            .launchIn(viewModelScope)

    override val reducer: (HostActivityState, HostActivityEvent) -> HostActivityState =
        { state, event ->
            when (event) {
                is ForceLogoutResult -> when (event) {
                    ForceLogoutRequested -> {
                        sendAction(HostActivityAction.ShowForceLogoutMessage)
                        // The logout runs outside the reducer so the reducer can return the
                        // blocking state at once. If forceLogout throws, ForceLogoutCompleted is
                        // not dispatched and isBlockingLoading stays true.
                        viewModelScope.launch {
                            forceLogout()
                            dispatch(ForceLogoutCompleted)
                        }
                        state.copy(isBlockingLoading = true)
                    }
                    ForceLogoutCompleted -> {
                        // Login opens with clearTask set as the last step of the cycle.
                        activityNavigation.navigate(Navigator.Screen.Login(clearTask = true))
                        state.copy(isBlockingLoading = false)
                    }
                }
            }
        }

    init {
        listenForceLogoutEvents()
    }
}
