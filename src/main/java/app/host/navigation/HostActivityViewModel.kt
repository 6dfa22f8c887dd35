/*
 * Declares a store over HostActivityState. Its events report that a force logout was requested or
 * completed. Its single action asks the host to show a force-logout message.
 */
package app.host.navigation

import app.store.BaseStore2

internal abstract class HostActivityViewModel(
    initialState: HostActivityState,
) : BaseStore2<HostActivityState, HostActivityViewModel.HostActivityEvent, HostActivityViewModel.HostActivityAction>(initialState) {

    sealed interface HostActivityEvent {
        sealed interface ForceLogoutResult : HostActivityEvent {
            data object ForceLogoutRequested : ForceLogoutResult
            data object ForceLogoutCompleted : ForceLogoutResult
        }
    }

    sealed interface HostActivityAction {
        data object ShowForceLogoutMessage : HostActivityAction
    }
}
