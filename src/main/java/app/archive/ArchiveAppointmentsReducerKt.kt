/*
 * Turns the results of loading archived referrals into the next ScreenState. A first-page success
 * replaces the whole list and stores the paged list in archivedReferralsPagedList. The user-event
 * reducer later reads that field for isLastPage and passes it to the next-page load. A next-page
 * success appends the new rows. A failure becomes either a full-screen error or a PaginationError
 * row at the end of the list.
 */
package app.archive

import analytics.Analytics
import app.healthplan2.toPlanDetails
import app.referrals.state.ReferralListState.MedicalReferral
import app.referrals.state.ReferralListState.PaginationError
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralEffect
import archived.referrals.state.ArchivedReferralsViewModelBase.ReferralEvent.LoadResult
import archived.referrals.state.ArchivedReferralsViewModelImpl
import archived.referrals.state.ScreenState
import archived.referrals.state.ScreenState.ListShownState
import logging.logUnexpectedState

fun ArchivedReferralsViewModelImpl.reduceAppointmentEvent(
    state: ScreenState,
    event: LoadResult
): ScreenState = when (event) {
    is LoadResult.FirstPageSuccess -> {
        // Each item is mapped with the view model's current locale and base URL. A page with no
        // items leads to EmptyPlaceholderState instead of a list.
        val newList = event.referrals.currentPage.items.map {
            it.toPlanDetails(localeProvider.locale, baseUrl.url)
        }
        val newState = when {
            newList.isEmpty() -> ScreenState.EmptyPlaceholderState
            else -> ScreenState.ListShownState(listItems = newList)
        }
        // Only a first-page result sets this field. Every later pagination check and next-page
        // request works from it.
        archivedReferralsPagedList = event.referrals
        Analytics.logEvent(
            name = "Archive appointment screen view",
            params = mapOf("is empty" to newList.isEmpty())
        )
        newState
    }

    is LoadResult.NextPageSuccess -> {
        when (state) {
            is ListShownState -> {
                // Keeping only MedicalReferral rows drops the Shim loading row added before the
                // request. For example, [A, B, Shim] plus a page [C] becomes [A, B, C].
                val oldItems = state.listItems.filter { it is MedicalReferral }
                val newItems = event.referrals.items.map {
                    it.toPlanDetails(localeProvider.locale, baseUrl.url)
                }
                val newList = oldItems + newItems
                state.copy(listItems = newList)
            }

            // Screens without a list should not receive a next page. Whatever logUnexpectedState
            // returns becomes the new state.
            ScreenState.ErrorState, ScreenState.EmptyPlaceholderState -> {
                logUnexpectedState(state, event)
            }
        }
    }

    is LoadResult.Failure -> {
        when (state) {
            is ListShownState -> {
                val oldItems = state.listItems.filter { it is MedicalReferral }
                // With no referral rows loaded, the failure becomes a full-screen error and a
                // general error effect is sent. Otherwise the rows are kept and the loader row is
                // replaced, so [A, Shim] becomes [A, PaginationError].
                if (oldItems.isEmpty()) {
                    sendEffect(ReferralEffect.ShowGeneralError(event.cause))
                    ScreenState.ErrorState
                } else {
                    val newList = oldItems + PaginationError
                    state.copy(listItems = newList)
                }
            }

            ScreenState.ErrorState, ScreenState.EmptyPlaceholderState -> {
                logUnexpectedState(state, event) {
                    "Error cannot be received when state is already error or empty"
                }
            }
        }
    }
}
