/*
 * Applies the result of a month's dates request to the calendar grid of the tabs screen. On
 * failure a general error effect is sent and the existing cells are kept. On success
 * withReferralCounts merges the dates that have referrals into the current cells, anchored at the
 * result's startOfMonth. Only calendarCells change inside calendarBlockState. When no tabs are
 * shown, logUnexpectedState is called with the content, and its result becomes the new content
 * state.
 */
package app.healthplan2

import app.calendar.withReferralCounts
import app.referrals.state.ReferralContentState.ReferralMessageState
import app.referrals.state.ReferralContentState.TabsShownState as ReferralTabsShownState
import app.referrals.state.CalendarStore.Action
import app.referrals.state.CalendarStore.Effect
import app.referrals.state.ReferralsState
import app.referrals.state.ReferralsViewModelImpl
import logging.logUnexpectedState

fun ReferralsViewModelImpl.reduceOnMonthEvent(
  state: ReferralsState,
  event: Action.DatesResult
): ReferralsState {
  val updatedContentState = when (val contentState = state.contentState) {
    is ReferralTabsShownState -> {
      val updatedCalendarCells = when (event) {
        is Action.DatesResult.Failure -> {
          sendEffect(Effect.ShowGeneralError(message = event.cause))

          contentState.calendarState.calendarBlockState.calendarCells
        }
        is Action.DatesResult.Success -> {
          contentState.calendarState.calendarBlockState.calendarCells.withReferralCounts(
            datesWithReferrals = event.datesWithReferrals,
            startOfMonth = event.startOfMonth
          )
        }
      }
      contentState.copy(
        calendarState = contentState.calendarState.copy(
          calendarBlockState = contentState.calendarState.calendarBlockState.copy(
            calendarCells = updatedCalendarCells
          )
        )
      )
    }
    is ReferralMessageState -> {
      logUnexpectedState(contentState, event)
    }
  }
  return state.copy(contentState = updatedContentState)
}
