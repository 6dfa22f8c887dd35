/*
 * Defines the contract for a screen store built on BaseStore2: its state type is LorriBexState,
 * its events are either results of loading data or user actions, and its effects are one-shot
 * outputs for showing an error, dialing a phone or opening a chat link. Keeping DataEvent and
 * UserAction as separate sealed branches lets a reducer route each group to its own handler.
 */
package app.common.model

import app.clinic.ClinicModel2
import app.medical.ConnectionStatusRootModel
import app.medical.GoalsModel
import clinicstate.CallState
import app.store.BaseStore2

abstract class LorriBexViewModel(
    initialState: LorriBexState,
) : BaseStore2<LorriBexState, LorriBexViewModel.Event, LorriBexViewModel.Effect>(initialState) {

    sealed interface Event {

        sealed interface DataEvent : Event {
            /**
             * Only firstClinic is required here; lorriBex and goals may be null.
             */
            data class Success(
                val lorriBex: ConnectionStatusRootModel?,
                val firstClinic: ClinicModel2,
                val goals: GoalsModel?,
            ) : DataEvent

            /**
             * Carries a message for display rather than the exception itself.
             */
            data class Failure(val cause: String) : DataEvent
        }

        sealed interface UserAction : Event {
            data object OnRetryClicked : UserAction
            data object OnHealthPlanClicked : UserAction

            data object OnGoalsClicked : UserAction
            data object OnNotesClicked : UserAction
            /**
             * Also dispatched without user input when an update event arrives from outside the
             * screen.
             */
            data object OnLorriBexUpdated : UserAction
            /**
             * Requires CallState.CallAvailable, so only an available call can be requested.
             */
            data class OnCallClicked(val callState: CallState.CallAvailable) : UserAction
            data object OnChatClicked : UserAction
            data object OnBackClicked : UserAction
        }
    }

    sealed interface Effect {
        data class ShowGeneralError(val message: String) : Effect
        data class DialPhone(val phone: String) : Effect
        data class OpenWhatsAppChat(val link: String) : Effect
    }
}
