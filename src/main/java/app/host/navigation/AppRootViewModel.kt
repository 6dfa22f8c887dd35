/*
 * Declares the root store's inputs and outputs. AppRootEvent carries the results of
 * required-action, patient, deprecation and submit work, plus badge updates and navigation
 * commands. AppRootAction lists one-off effects, such as restarting at a screen, opening the store
 * page or showing an error. Each piece of work reports a success or a failure variant, so handlers
 * can match on every case.
 */
package app.host.navigation

import app.store.BaseStore2
import app.home.api.UserAction
import app.navigation.destinations.Destination
import navigation.badge.AggregatedBadges
import patient.Patient

internal abstract class AppRootViewModel(
    initialState: AppRootState,
) : BaseStore2<AppRootState, AppRootViewModel.AppRootEvent, AppRootViewModel.AppRootAction>(initialState) {

    sealed interface AppRootEvent {
        sealed interface RequiredActionEvent : AppRootEvent {
            /**
             * A success may carry no required action, since requiredUserAction is nullable.
             */
            data class RequiredActionSuccess(val requiredUserAction: UserAction?) : RequiredActionEvent
            data object RequiredActionFailure : RequiredActionEvent
        }

        sealed interface PatientLoadEvent : AppRootEvent {
            data class PatientLoadSuccess(val patient: Patient) : PatientLoadEvent
            data object PatientLoadFailure : PatientLoadEvent
        }

        sealed interface DeprecationCheckEvent : AppRootEvent {
            data class DeprecationCheckSuccess(val isAppDeprecated: Boolean) : DeprecationCheckEvent
            data object DeprecationCheckFailure : DeprecationCheckEvent
        }

        sealed interface SubmitEvent : AppRootEvent {
            data object SubmitSuccess : SubmitEvent
            /**
             * The failure cause is a plain string, which ShowGeneralError can carry on as its own
             * cause.
             */
            data class SubmitFailure(val cause: String) : SubmitEvent
        }

        data class OnBadgesUpdate(val badges: AggregatedBadges) : AppRootEvent

        data class OnNavigationCommand(val command: NavigationEvent) : AppRootEvent
    }

    sealed interface AppRootAction {
        data class RestartApp(val startScreen: Destination) : AppRootAction

        data object ShowUserSelectionDialog : AppRootAction

        data object StartGooglePlayActivity : AppRootAction

        data class ShowGeneralError(val cause: String) : AppRootAction

        data class SetAppIconBadge(val count: Int) : AppRootAction
    }
}
