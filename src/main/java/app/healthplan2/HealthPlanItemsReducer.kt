/*
 * Applies paging results to the referral list tab while tabs are shown. A first page replaces the
 * list with the converted page, or a single EmptyPlaceholder, and refreshes the current-filter
 * referrals. A next page appends converted items after the existing referrals, and a failure
 * appends a PaginationError. In every branch a ReferralMessageState is handed to
 * logUnexpectedState together with the event.
 */
package app.healthplan2

import logging.logUnexpectedState
import app.referrals.state.ReferralContentState
import app.referrals.state.ReferralListState
import app.referrals.state.CalendarStore.Action
import app.referrals.state.ReferralsState
import app.referrals.state.ReferralsViewModelImpl
import kotlinx.collections.immutable.toPersistentList

internal fun ReferralsViewModelImpl.reduce(
    state: ReferralsState,
    event: Action.PageResult,
): ReferralsState = when (event) {
    is Action.PageResult.FirstPageSuccess -> when (val contentState = state.contentState) {
        is ReferralContentState.TabsShownState ->
            event.referrals.currentPage.items.map {
                it.toPlanDetails(
                    localeProvider.locale,
                    urlHolder.url,
                )
            }.ifEmpty { listOf(ReferralListState.EmptyPlaceholder) }
                .also { setReferralsWithCurrentFilter(event.referrals) }
                .let {
                    // Only listItems changes; the rest of the list state and the tabs state are
                    // copied unchanged.
                    val listState = contentState.listState
                    state.copy(
                        contentState = contentState.copy(
                            listState = listState.copy(
                                listItems = it.toPersistentList(),
                            ),
                        ),
                    )
                }
        is ReferralContentState.ReferralMessageState -> logUnexpectedState(state, event)
    }
    is Action.PageResult.NextPageSuccess -> when (val contentState = state.contentState) {
        is ReferralContentState.TabsShownState -> {
            val listState = contentState.listState
            // Dropping every non-referral entry removes an earlier PaginationError or
            // EmptyPlaceholder, so [A, B, PaginationError] plus a page [C] becomes [A, B, C].
            val existingItems = listState.listItems
                .filterIsInstance<ReferralListState.MedicalReferral>()
            // Next pages map event.referrals.items, whereas the first page maps currentPage.items;
            // an empty next page adds nothing and no placeholder.
            val newItems: List<ReferralListState.MedicalReferral> =
                event.referrals.items.map {
                    it.toPlanDetails(
                        currentLocale = localeProvider.locale,
                        baseUrl = urlHolder.url,
                    )
                }
            state.copy(
                contentState = contentState.copy(
                    listState = listState.copy(
                        listItems = (existingItems + newItems).toPersistentList(),
                    ),
                ),
            )
        }
        is ReferralContentState.ReferralMessageState -> logUnexpectedState(state, event)
    }
    is Action.PageResult.Failure -> when (val contentState = state.contentState) {
        is ReferralContentState.TabsShownState -> {
            val listState = contentState.listState
            // The same filtering keeps errors from piling up: [A, PaginationError] followed by
            // another failure stays [A, PaginationError].
            val existingItems = listState.listItems
                .filterIsInstance<ReferralListState.MedicalReferral>()
            state.copy(
                contentState = contentState.copy(
                    listState = listState.copy(
                        listItems = (existingItems + ReferralListState.PaginationError).toPersistentList(),
                    ),
                ),
            )
        }
        is ReferralContentState.ReferralMessageState -> logUnexpectedState(state, event)
    }
}
