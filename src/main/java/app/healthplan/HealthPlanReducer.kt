/*
 * Maps each user action on the health plan screen to the next screen state, and triggers
 * navigation, one-shot effects, analytics events or a reload along the way. The reducer is an
 * extension on the view model, so it can call loadScreenInitialData and sendEffect directly. Most
 * branches return the incoming state unchanged. Actions that need plan data only proceed in Loaded
 * (dialing also works in Empty); in any other state they go to logUnexpectedState, and its return
 * value becomes the new state.
 */
package app.healthplan

import app.analytics.Analytics
import app.common.model.GoalsState
import app.common.model.LorriBexState
import app.common.model.LorriBexViewModel
import app.common.model.LorriBexViewModelImpl
import app.common.model.Indicator
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import logging.logUnexpectedState

fun LorriBexViewModelImpl.reduce(
    state: LorriBexState,
    event: LorriBexViewModel.Event.UserAction,
    navigation: NavigationCommands<Destinations>
): LorriBexState = when (event) {
    LorriBexViewModel.Event.UserAction.OnBackClicked -> {
        // Going back needs no screen data, so it runs in every state and keeps the state as it is.
        navigation.navigateBack()
        state
    }
    LorriBexViewModel.Event.UserAction.OnRetryClicked -> when (state) {
        is LorriBexState.Empty,
        LorriBexState.Loading -> logUnexpectedState(state, event)
        // Retry is honoured only after a failed load: the reload is started and the state switches
        // to Loading at the same time.
        LorriBexState.Error -> {
            loadScreenInitialData()
            LorriBexState.Loading
        }
        is LorriBexState.Loaded -> logUnexpectedState(state, event)
    }
    LorriBexViewModel.Event.UserAction.OnHealthPlanClicked -> when (state) {
        is LorriBexState.Empty,
        LorriBexState.Loading,
        LorriBexState.Error -> logUnexpectedState(state, event)
        is LorriBexState.Loaded -> {
            // These three flags and the connection data are forwarded to the HealthPlan
            // destination so it opens without reloading them.
            val hasArchived = state.healthPlanState.hasArchivedReferrals
            val hasUnreadArchived = state.healthPlanState.hasUnreadArchivedReferrals
            // A read plan means no unread active referrals; the mapper sets isRead to true when
            // unreadActiveReferralsCount is at most zero, so a count of 2 gives isRead false and
            // hasUnreadReferrals true.
            val hasUnreadReferrals = state.healthPlanState.isRead.not()
            val connectionData = state.connectionData
            navigation.forwardTo(
                Destinations.Main.LorriBex.HealthPlan(
                    hasArchivedConnections = hasArchived,
                    hasUnreadArchivedConnections = hasUnreadArchived,
                    hasUnreadReferrals = hasUnreadReferrals,
                    connectionData = connectionData
                )
            )
            state
        }
    }
    is LorriBexViewModel.Event.UserAction.OnCallClicked -> when (state) {
        is LorriBexState.Empty -> {
            // Empty carries no curator data, so the dial effect is sent with the phone from the
            // event but no analytics event is reported.
            val phone = event.callState.phone
            sendEffect(LorriBexViewModel.Effect.DialPhone(phone = phone))
            state
        }
        is LorriBexState.Loaded -> {
            val phone = event.callState.phone
            sendEffect(LorriBexViewModel.Effect.DialPhone(phone = phone))
            // In Loaded the dial is also reported with the curator id; the communication type is a
            // fixed string value.
            Analytics.reportEvent(
                "Manager chat click",
                mapOf(
                    "doctor id" to state.curatorState.id,
                    "communication type" to "\u0437\u0432\u043e\u043d\u043e\u043a"
                )
            )
            state
        }
        LorriBexState.Error,
        LorriBexState.Loading -> logUnexpectedState(state, event)
    }
    is LorriBexViewModel.Event.UserAction.OnChatClicked -> when (state) {
        LorriBexState.Error,
        LorriBexState.Loading,
        is LorriBexState.Empty -> logUnexpectedState(state, event)
        is LorriBexState.Loaded -> {
            // The chat link is built only when the manager has a phone; with a null phone nothing
            // opens, but the analytics event below is still reported.
            state.managerState.phone?.let { phone ->
                val chatLink = "https://wa.me/" + phone
                sendEffect(LorriBexViewModel.Effect.OpenWhatsAppChat(link = chatLink))
            }
            Analytics.reportEvent(
                "Manager chat click",
                mapOf(
                    "communication type" to "\u0447\u0430\u0442",
                    "manager id" to state.managerState.id
                )
            )
            state
        }
    }
    LorriBexViewModel.Event.UserAction.OnGoalsClicked -> when (state) {
        LorriBexState.Error,
        LorriBexState.Loading,
        is LorriBexState.Empty -> logUnexpectedState(state, event)
        is LorriBexState.Loaded -> when (state.goalsState) {
            // Goals can only be opened when the mapper produced a Visible goals state; Hidden
            // means there was nothing to show.
            GoalsState.Hidden -> logUnexpectedState(state, event)
            is GoalsState.Visible -> {
                val isRead = state.goalsState.isRead
                navigation.forwardTo(
                    Destinations.Main.LorriBex.Goals(isRead = isRead)
                )
                state
            }
        }
    }
    LorriBexViewModel.Event.UserAction.OnLorriBexUpdated -> {
        // Refreshes in any state without switching to Loading, so the current content stays on
        // screen while data is fetched again.
        loadScreenInitialData()
        state
    }
    LorriBexViewModel.Event.UserAction.OnNotesClicked -> when (state) {
        is LorriBexState.Empty,
        LorriBexState.Loading,
        LorriBexState.Error -> logUnexpectedState(state, event)
        is LorriBexState.Loaded -> {
            val connectionId = state.curatorState.id
            // The mapper creates a Badge only for an unread notes count above zero, so any Badge
            // means there are unread notes and Icon means there are none.
            val hasNotes = when (state.curatorState.notesState) {
                is Indicator.Badge -> true
                Indicator.Icon -> false
            }
            navigation.forwardTo(
                Destinations.Main.LorriBex.CuratorNotes(
                    connectionRequestId = connectionId,
                    hasUnreadNotes = hasNotes
                )
            )
            // The doctor click is reported after navigation is requested, using the same curator
            // id that is passed as the connection request id.
            Analytics.reportEvent(
                name = "Doctor click",
                params = mapOf("doctor id" to state.curatorState.id)
            )
            state
        }
    }
}
