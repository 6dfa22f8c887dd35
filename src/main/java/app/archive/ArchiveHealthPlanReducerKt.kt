/*
 * Turns user actions on the archived referrals screen into the next ScreenState, with navigation,
 * load requests and analytics as side effects. Pagination relies on the load-result reducer.
 * Appending a Shim row marks a request in flight, and the next result strips it.
 * archivedReferralsPagedList supplies isLastPage and is the argument for loading the next page.
 */
package app.archive

import analytics.Analytics
import app.connection.ConnectionData
import app.navigation.destinations.Destinations
import app.referrals.state.ReferralListState.MedicalReferral
import app.referrals.state.ReferralListState.PaginationError
import app.referrals.state.ReferralListState.Shim
import app.referrals.state.defaultListItems
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralEvent.UserEvent
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralEvent.UserEvent.OnBackClicked
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralEvent.UserEvent.OnBottomListReached
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralEvent.UserEvent.OnReferralClicked
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralEvent.UserEvent.OnRetryClicked
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralNavigation
import archived.referrals.state.ArchivedReferralsViewModelImpl
import archived.referrals.state.ScreenState
import archived.referrals.state.ScreenState.ListShownState
import mvi.EventEnvelope
import logging.logUnexpectedState

fun ArchivedReferralsViewModelImpl.reduceHealthPlanEvent(
    state: ScreenState,
    event: UserEvent,
    destination: Destinations.Medical.Referrals.Details.ArchivedReferralsMainList
): ScreenState = when (event) {
    OnBackClicked -> {
        navigation.navigateBack()
        state
    }

    OnBottomListReached -> when (state) {
        is ListShownState -> when {
            // A Shim means a next-page request is already running. A PaginationError means the
            // last request failed and is waiting for retry. Either one makes another
            // bottom-reached event a no-op, so no duplicate load starts.
            state.listItems.any { it is Shim || it is PaginationError } -> state
            archivedReferralsPagedList.isLastPage -> state
            else -> {
                val items = state.listItems
                // The Shim is appended as the load starts. It shows a loading row and holds the
                // guard above until the result reducer removes it.
                val newItems = items + Shim
                loadArchivedReferralsNextPage(archivedReferralsPagedList)
                state.copy(listItems = newItems)
            }
        }
        // A bottom-reached event in ErrorState is ignored silently. In the empty placeholder it is
        // logged as unexpected.
        ScreenState.ErrorState -> state
        ScreenState.EmptyPlaceholderState -> {
            logUnexpectedState(state, event)
        }
    }

    is OnReferralClicked -> when (state) {
        is ListShownState -> {
            val items = state.listItems
            // Only rows equal to the clicked referral have their unread badge cleared. The updated
            // list is returned after the navigation event is sent.
            val newItems = items.map { item ->
                if (item is MedicalReferral && item == event.medicalReferral) {
                    item.copy(isUnreadBadgeShown = false)
                } else {
                    item
                }
            }
            // The cast requires destination.connectionStatusData to be a ConnectionData and throws
            // ClassCastException otherwise.
            sendEvent(
                event = EventEnvelope.Value(
                    ReferralNavigation.ReferralDetails(
                        medicalReferral = event.medicalReferral,
                        connectionData = destination.connectionStatusData as ConnectionData,
                        isArchived = true
                    )
                )
            )
            Analytics.logEvent(
                name = "Archive health plan click",
                params = mapOf("plan date" to event.medicalReferral.referralDate)
            )
            state.copy(listItems = newItems)
        }

        ScreenState.ErrorState, ScreenState.EmptyPlaceholderState -> logUnexpectedState(
            state,
            event
        )
    }

    OnRetryClicked -> when (state) {
        is ListShownState -> {
            val items = state.listItems
            // Retrying after a pagination failure rebuilds the tail and requests the same next
            // page again. For example, [A, B, PaginationError] becomes [A, B, Shim].
            val newItems = items
                .filter { it is MedicalReferral }
                .plus(Shim)
            loadArchivedReferralsNextPage(archivedReferralsPagedList)
            state.copy(listItems = newItems)
        }

        ScreenState.ErrorState -> {
            // From a full error, the first page is reloaded and defaultListItems is shown until
            // FirstPageSuccess replaces the list.
            loadArchivedReferralsFirstPage()
            ListShownState(
                listItems = defaultListItems
            )
        }

        ScreenState.EmptyPlaceholderState -> {
            logUnexpectedState(state, event)
        }
    }
}
