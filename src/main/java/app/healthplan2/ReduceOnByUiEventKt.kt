/*
 * Reduces each screen action of the referrals screen into the next ReferralsState, as an extension
 * on ReferralsViewModelImpl. Most branches only act when the content is ReferralTabsShownState,
 * which holds a list tab and a calendar tab. For other content they either return the state
 * unchanged or pass it to logUnexpectedState. Work such as loading pages, dates or connection
 * status, navigation and one-off events is started inside a branch. Its results come back later as
 * separate actions, handled by reducers such as reduceOnSlotEvent and reduceOnMonthEvent. The
 * archived-block flag links OnArchiveClicked to OnScreenShown.
 */
package app.healthplan2

import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.navigation.destinations.Destinations.Medical as RecordsRoot
import app.referrals.state.BadgeState
import app.referrals.state.EventListState
import app.referrals.state.ReferralContentState.ReferralMessageState
import app.referrals.state.ReferralContentState.ReferralMessageState.ArchivedReferralsOnlyState
import app.referrals.state.ReferralContentState.ReferralMessageState.NoReferralsState
import app.referrals.state.ReferralContentState.TabsShownState as ReferralTabsShownState
import app.referrals.state.ReferralListState
import app.referrals.state.ReferralTabState.CalendarViewState
import app.referrals.state.ReferralTabState.ListState
import app.referrals.state.ReferralTabState.ListState.ListFilter
import app.referrals.state.CalendarStore.Action
import app.referrals.state.CalendarStore.ViewState
import app.referrals.state.ReferralsState
import app.referrals.state.ReferralsViewModelImpl
import app.referrals.state.defaultCalendarItems
import app.referrals.state.defaultListItems
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import logging.logUnexpectedState
import mvi.EventEnvelope
import mvi.launchWithResult

fun ReferralsViewModelImpl.reduceOnByUiEvent(
  state: ReferralsState,
  event: Action.ScreenAction
): ReferralsState =
  when (event) {
    Action.ScreenAction.OnScreenShown -> {
      // The flag is set when the archive is opened; on return the connection status is fetched again
      if (isArchivedBlockVisible()) {
        // Cleared before the call so that later OnScreenShown events do not fetch again until the
        // flag is set anew. The fetched status arrives later as a ModelResult action built by
        // SuccessMapper or FailureMapper, while this branch returns the state as is.
        setArchivedBlockVisible(false)

        launchWithResult(
          call = { fetchLorriBex() },
          successMapper = SuccessMapper(),
          failureMapper = FailureMapper()
        )
      }

      state
    }
    Action.ScreenAction.OnBackClicked -> {
      navigator.navigateBack()
      state
    }
    Action.ScreenAction.OnRetryClicked -> {
      when (val contentState = state.contentState) {
        ReferralMessageState.ErrorState -> {
          // From the full error screen the initial data is reloaded and the state is replaced
          // outright, dropping any earlier content, with the badge hidden and a loading screen
          // shown.
          loadScreenInitialData()
          ReferralsState(BadgeState.Hidden, ReferralMessageState.LoadingState)
        }
        is ReferralTabsShownState -> {
          val updatedContentState = if (contentState.selectedTab == ListState::class) {
            // Keeps only referral rows, so a Shim or PaginationError left from a failed page is
            // removed, then adds one Shim at the end. For example, [R1, R2, PaginationError]
            // becomes [R1, R2, Shim]. This also lets OnBottomListReached page again, since it
            // pauses while either marker is present.
            val updatedListState = contentState.listState.copy(
              listItems = contentState.listState.listItems
                .filterIsInstance<ReferralListState.MedicalReferral>()
                .plus(ReferralListState.Shim)
                .toPersistentList()
            )
            loadNextPageReferralsList(currentResponse = referralsWithCurrentFilter)
            contentState.copy(listState = updatedListState)
          } else {
            // On the calendar tab the rows go back to the default placeholders, and the items for
            // the date still selected in the calendar are requested again.
            val updatedCalendarState = contentState.calendarState.copy(listItems = defaultCalendarItems)
            loadItemsForDate(contentState.calendarState.calendarBlockState.selectedDate)
            contentState.copy(calendarState = updatedCalendarState)
          }
          state.copy(
            contentState = updatedContentState
          )
        }
        is ReferralMessageState -> {
          // Other message states have nothing to retry; the result of this call is returned as the
          // state.
          logUnexpectedState(state, event)
        }
      }
    }
    Action.ScreenAction.OnArchiveClicked -> {
      // False when the button state is not BadgeState.Visible. In that case the archived flag is
      // cleared, and returning from the archive triggers no refetch.
      val isUnreadBadgeShown = (state.buttonState as? BadgeState.Visible)?.isBadgeShown ?: false
      when (val contentState = state.contentState) {
        // Without this content there is no connection data to pass on, so the click is ignored.
        ReferralMessageState.ErrorState,
        ReferralMessageState.LoadingState,
        NoReferralsState -> Unit
        is ArchivedReferralsOnlyState -> {
          // Stores whether the unread badge was shown, so OnScreenShown refetches the connection
          // status on return only in that case.
          setArchivedBlockVisible(isUnreadBadgeShown)
          val destination = RecordsRoot.Referrals.Details.ArchivedReferralsMainList(
            connectionStatusData = contentState.connectionData,
          )
          navigator.forwardTo(destination)
        }
        is ReferralTabsShownState -> {
          setArchivedBlockVisible(isUnreadBadgeShown)
          val destination = RecordsRoot.Referrals.Details.ArchivedReferralsMainList(
            connectionStatusData = contentState.connectionData,
          )
          navigator.forwardTo(destination)
        }
      }
      state
    }
    Action.ScreenAction.OnArchiveMessageClosed -> {
      val contentState = state.contentState
      when (contentState) {
        is ReferralTabsShownState -> {
          // The dialog is hidden in the state at once. Marking the block closed runs in
          // viewModelScope without being awaited, so the returned state does not wait for that
          // call to finish.
          val updatedListState = contentState.listState.copy(isArchivedItemsDialogShown = false)

          viewModelScope.launch {
            delegate.markBlockClosed()
          }

          state.copy(
            contentState = contentState.copy(
              listState = updatedListState
            )
          )
        }
        is ReferralMessageState -> {
          logUnexpectedState(state, event)
        }
      }
    }
    // Only selectedTab changes; each tab's own rows are kept, so switching back shows them as they
    // were.
    Action.ScreenAction.OnCalendarViewSelected -> {
      when (val contentState = state.contentState) {
        is ReferralTabsShownState -> {
          state.copy(
            contentState = contentState.copy(
              selectedTab = CalendarViewState::class
            )
          )
        }
        is ReferralMessageState -> {
          logUnexpectedState(state, event)
        }
      }
    }
    is Action.ScreenAction.OnFilterClicked -> {
      val contentState = state.contentState
      if (contentState is ReferralTabsShownState) {
        // A null filter resets to All; otherwise the clicked type is toggled in the current set.
        // For example, All plus A gives OnlyTypes{A}, and OnlyTypes{A, B} plus A gives
        // OnlyTypes{B}. OnlyTypes{A} plus A gives an empty set, which falls back to All.
        val newFilter: ListFilter = when (val filter = event.filter) {
          null -> {
            ListFilter.All
          }
          else -> {
            val filteredTypes = when (val appliedFilter = contentState.listState.appliedFilter) {
              ListFilter.All -> {
                emptySet()
              }
              is ListFilter.OnlyTypes -> {
                appliedFilter.types
              }
            }.let { filterTypes ->
              when (filter) {
                in filterTypes -> {
                  filterTypes - filter
                }
                else -> {
                  filterTypes + filter
                }
              }
            }

            when {
              filteredTypes.isEmpty() -> ListFilter.All
              else -> {
                ListFilter.OnlyTypes(types = filteredTypes)
              }
            }
          }
        }

        val currentState = contentState.listState

        val newItems =
          when (newFilter) {
            ListFilter.All -> {
              // Going back to All needs no request. The unfiltered response already held becomes
              // the current one, so paging continues from it, and its items are mapped straight to
              // rows with the current locale and base URL.
              referralsWithoutFilter.let { response ->
                setReferralsWithCurrentFilter(response)
                response.items.map { referral -> referral.toPlanDetails(
                  localeProvider.locale,
                  urlHolder.url
                ) }.toPersistentList()
              }
            }
            is ListFilter.OnlyTypes -> {
              // For a type filter the rows become default placeholders while the first filtered
              // page loads, and the selected types are sent as an analytics event.
              defaultListItems.also {
                loadFirstPageFilteredReferralsList(newFilter.types)
                Analytics.logEvent(
                  "Health plan filter apply",
                  mapOf(
                    "filter type" to newFilter.types
                  )
                )
              }
            }
          }

        // Filter and rows are set in one copy; the rest of the list state, such as the archived
        // dialog flag, is kept.
        state.copy(
          contentState = contentState.copy(
            listState = currentState.copy(
              appliedFilter = newFilter,
              listItems = newItems
            )
          )
        )
      }
      else {
        // Any content other than the tabs, including ArchivedReferralsOnlyState, is logged here.
        logUnexpectedState(state, event)
      }
    }
    Action.ScreenAction.OnBottomListReached -> {
      when (val contentState = state.contentState) {
        is ReferralTabsShownState -> {
          // Paging stops once the response for the current filter reports its last page.
          if (!referralsWithCurrentFilter.isLastPage) {
            val listItems = contentState.listState.listItems
            // A Shim means a page is already loading, and a PaginationError means the last load
            // failed. In both cases the state is left as is, which avoids duplicate requests and
            // leaves recovery to OnRetryClicked.
            if (listItems.any { item -> item is ReferralListState.Shim || item is ReferralListState.PaginationError }) {
              state
            } else {
              val updatedListState = contentState.listState.copy(
                listItems = listItems.plus(ReferralListState.Shim).toPersistentList()
              )
              loadNextPageReferralsList(currentResponse = referralsWithCurrentFilter)
              state.copy(
                contentState = contentState.copy(
                  listState = updatedListState
                )
              )
            }
          } else {
            state
          }
        }
        is ReferralMessageState -> {
          logUnexpectedState(state, event)
        }
      }
    }
    Action.ScreenAction.OnListViewSelected -> {
      when (val contentState = state.contentState) {
        is ReferralTabsShownState -> {
          state.copy(
            contentState = contentState.copy(
              selectedTab = ListState::class
            )
          )
        }
        is ReferralMessageState -> {
          logUnexpectedState(state, event)
        }
      }
    }
    is Action.ScreenAction.OnReferralClicked -> {
      // Clicks when no tabs are shown return the state unchanged, without logging.
      when (val contentState = state.contentState) {
        ReferralMessageState.ErrorState,
        ReferralMessageState.LoadingState,
        is ArchivedReferralsOnlyState,
        NoReferralsState -> state
        is ReferralTabsShownState -> {
          // The unread badge is cleared by id in both the list rows and the calendar referral
          // rows, so the referral reads as seen on either tab.
          val updatedListItems = contentState.listState.listItems.map { listItem ->
            if (listItem is ReferralListState.MedicalReferral && listItem.id == event.medicalReferral.id)
              listItem.copy(isUnreadBadgeShown = false)
            else listItem
          }

          val updatedListState = contentState.listState.copy(
            listItems = updatedListItems.toPersistentList()
          )

          val updatedCalendarItems = contentState.calendarState.listItems.map { listItem ->
            if (listItem is EventListState.Referral &&
              listItem.medicalReferral.id == event.medicalReferral.id
            )
              listItem.copy(medicalReferral = listItem.medicalReferral.copy(isUnreadBadgeShown = false))
            else listItem
          }

          val updatedCalendarState = contentState.calendarState.copy(
            listItems = updatedCalendarItems.toPersistentList()
          )

          // Opening the details is a one-off event sent through sendEvent, not through navigator.
          // It carries the clicked referral, the current connection data and isArchived set to
          // false.
          sendEvent(
            EventEnvelope.Value(
              value = ViewState.ReferralDetails(
                medicalReferral = event.medicalReferral,
                connectionData = contentState.connectionData,
                isArchived = false
              )
            )
          )
          state.copy(
            contentState = contentState.copy(
              listState = updatedListState,
              calendarState = updatedCalendarState
            )
          )
        }
      }
    }
    is Action.ScreenAction.OnEventClicked -> when (val contentState = state.contentState) {
      ReferralMessageState.ErrorState,
      ReferralMessageState.LoadingState,
      is ArchivedReferralsOnlyState,
      NoReferralsState -> state
      is ReferralTabsShownState -> {
        // Only the matching calendar Event row loses its unread badge; no navigation or event is
        // sent from here.
        val updatedItems = contentState.calendarState.listItems.map { listItem ->
          if (listItem is EventListState.Event && listItem.id == event.eventId)
            listItem.copy(isUnreadBadgeShown = false)
          else listItem
        }
        state.copy(
          contentState = contentState.copy(
            calendarState = contentState.calendarState.copy(
              listItems = updatedItems.toPersistentList()
            )
          )
        )
      }
    }
    is Action.ScreenAction.CalendarViewAction -> reduce(state, event)
    Action.ScreenAction.OnEventUpdated -> when (val contentState = state.contentState) {
      is ReferralTabsShownState -> {
        // The cached models for the selected date, which reduceOnSlotEvent stores on success, are
        // removed before that date is loaded again. The rows show default placeholders until the
        // new result arrives.
        contentState.calendarState.calendarBlockState.selectedDate.let { selectedDate ->
          daysWithReferrals.remove(selectedDate)
          loadItemsForDate(date = selectedDate)

          state.copy(
            contentState = contentState.copy(
              calendarState = contentState.calendarState.copy(
                listItems = defaultCalendarItems
              )
            )
          )
        }
      }
      is ReferralMessageState -> {
        logUnexpectedState(state, event)
      }
    }
  }
