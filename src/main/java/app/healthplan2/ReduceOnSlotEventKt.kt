/*
 * Applies the result of loading one date's items to the calendar tab's rows. A failure sends a
 * general error effect and replaces the rows with a single LoadingError. A success maps the models
 * to rows with the current locale and base URL, and caches the models in daysWithReferrals under
 * the result's date. That is the entry OnEventUpdated removes before reloading. The calendar block
 * is kept as is, and content other than the tabs goes to logUnexpectedState.
 */
package app.healthplan2

import app.referrals.state.EventListState
import app.referrals.state.ReferralContentState.ReferralMessageState
import app.referrals.state.ReferralContentState.TabsShownState as ReferralTabsShownState
import app.referrals.state.CalendarStore.Action
import app.referrals.state.CalendarStore.Effect
import app.referrals.state.ReferralsState
import app.referrals.state.ReferralsViewModelImpl
import kotlinx.collections.immutable.toPersistentList
import logging.logUnexpectedState

fun ReferralsViewModelImpl.reduceOnSlotEvent(
  state: ReferralsState,
  event: Action.ModelsResult
): ReferralsState {
  val updatedContentState = when (val contentState = state.contentState) {
    is ReferralTabsShownState -> {
      val updatedListItems = when (event) {
        is Action.ModelsResult.Failure -> {
          sendEffect(Effect.ShowGeneralError(message = event.cause))

          listOf(EventListState.LoadingError).toPersistentList()
        }
        is Action.ModelsResult.Success -> {
          event.models.toPlanItems(
            currentLocale = localeProvider.locale,
            baseUrl = urlHolder.url,
          ).also {
            daysWithReferrals[event.date] = event.models
          }
        }
      }
      val updatedCalendarState = contentState.calendarState.copy(
        calendarBlockState = contentState.calendarState.calendarBlockState,
        listItems = updatedListItems
      )
      contentState.copy(
        calendarState = updatedCalendarState
      )
    }
    is ReferralMessageState -> {
      logUnexpectedState(contentState, event)
    }
  }
  return state.copy(contentState = updatedContentState)
}
