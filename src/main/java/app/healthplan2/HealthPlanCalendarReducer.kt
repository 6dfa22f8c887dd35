/*
 * Reduces calendar actions on the referrals screen to a new ReferralsState. It is an extension on
 * ReferralsViewModelImpl, so it can reach that view model's providers, cache and loaders. Each of
 * the four actions acts only when the content is TabsShownState; otherwise the state or content
 * state and the event go to logUnexpectedState. Date and month changes rebuild the calendar block
 * by copying the immutable states from the inside out. Side effects such as loads, sendEvent and
 * analytics run in the same call, while a month click leaves the state unchanged and only sends a
 * month picker as an event.
 */
package app.healthplan2

import app.analytics.Analytics
import app.calendar.markSelected
import app.referrals.state.CalendarCell
import app.referrals.state.CalendarStore
import app.referrals.state.ReferralContentState
import app.referrals.state.ReferralsState
import app.referrals.state.ReferralsViewModelImpl
import app.referrals.state.defaultCalendarItems
import mvi.EventEnvelope
import app.ui.state.PickerState
import logging.logUnexpectedState
import java.time.LocalDate
import java.time.Month
import java.time.Year
import java.time.YearMonth

fun ReferralsViewModelImpl.reduce(
    state: ReferralsState,
    event: CalendarStore.Action.ScreenAction.CalendarViewAction,
): ReferralsState {
    // The when is used as an expression, so every action branch must yield a ReferralsState;
    // OnMonthClicked and OnCalendarCollapsed are matched by equality rather than by type.
    return when (event) {
        is CalendarStore.Action.ScreenAction.CalendarViewAction.OnDateSelected -> {
            when (val contentState = state.contentState) {
                is ReferralContentState.TabsShownState -> {
                    val calendarViewState = contentState.calendarState
                    val calendarState = calendarViewState.calendarBlockState
                    val selectedDate = event.date
                    // One zone value feeds both markSelected calls. The old date is unflagged
                    // before the new one is flagged, so picking the already selected day, say 10
                    // March twice, still ends with 10 March flagged, where the reverse order would
                    // leave it unflagged.
                    val zoneId = timeZoneProvider.getZoneId()
                    // Be sure we have only the selected date in calendar cells
                    val calendarCells = calendarState.calendarCells
                        .markSelected(
                            currentZone = zoneId,
                            date = calendarState.selectedDate,
                            isSelected = false,
                        )
                        .markSelected(
                            currentZone = zoneId,
                            date = event.date,
                            isSelected = true,
                        )
                    val calendarBlockState =
                        calendarState.copy(
                            selectedDate = selectedDate,
                            calendarCells = calendarCells,
                        )
                    // Has already cached items for the selected date -> show them immediately
                    val patientItemsForDate =
                        daysWithReferrals[event.date]?.toPlanItems(
                            currentLocale = localeProvider.locale,
                            baseUrl = urlHolder.url,
                        )

                    // Cancelled on every date selection, on a cache hit as well as a miss, and
                    // before loadItemsForDate is called below.
                    itemsForDateJob?.cancel()

                    // A date missing from daysWithReferrals gives null through the safe call and
                    // takes the loading path; a cached day is mapped with the current locale and
                    // base URL.
                    val currentItems =
                        patientItemsForDate ?: run {
                            // Cache doesn't have items for selected date -> needs to make request
                            loadItemsForDate(event.date)
                            // On a cache miss the list holds defaultCalendarItems while
                            // loadItemsForDate runs.
                            defaultCalendarItems
                        }
                    // Only the block state and the list items change; the rest of the content and
                    // calendar view state is carried over by the copies.
                    state.copy(
                        contentState =
                            contentState.copy(
                                calendarState =
                                    calendarViewState.copy(
                                        calendarBlockState = calendarBlockState,
                                        listItems = currentItems,
                                    ),
                            ),
                    )
                }
                is ReferralContentState.ReferralMessageState -> {
                    // Outside the tabs content the selection is dropped, and the result of
                    // logUnexpectedState becomes the returned state.
                    logUnexpectedState(state, event)
                }
            }
        }
        is CalendarStore.Action.ScreenAction.CalendarViewAction.OnNewMonthSelected -> {
            // The content state is computed first, so the side effects in also run only for the
            // tabs branch and the outer state is copied once.
            val newContentState: ReferralContentState =
                when (val contentState = state.contentState) {
                    is ReferralContentState.TabsShownState -> {
                        val calendarViewState = contentState.calendarState
                        val calendarState = calendarViewState.calendarBlockState
                        val currentMonth = event.month

                        // first() and last() throw on an empty allMonths, so it must hold at least
                        // one month. With allMonths running from January 2024 to December 2025,
                        // choosing January 2024 sets isFirstAvailableMonth true and
                        // isLastAvailableMonth false; with a single month both are true.
                        val calendarBlockState =
                            calendarState.copy(
                                currentShownMonth = currentMonth,
                                isFirstAvailableMonth = calendarState.allMonths.first() == currentMonth,
                                isLastAvailableMonth = calendarState.allMonths.last() == currentMonth,
                            )

                        // Cells are read from the pre-copy block state, which holds the same
                        // calendarCells because the copy leaves them unchanged; getValue throws if
                        // the month is not a key, so every month that can be shown needs an entry.
                        contentState.copy(
                            calendarState = calendarViewState.copy(calendarBlockState = calendarBlockState),
                        ).also {
                            // Cells of the newly shown month
                            val monthDates = calendarState.calendarCells.getValue(event.month)
                            // No day of this month has dots yet -> load the month's items
                            if (monthDates.all { it !is CalendarCell.MonthDayCell || it.countOfDotsShown == null }) {
                                // A month with no day cells also passes the check, since all on an
                                // empty list is true, so it triggers the load as well.
                                loadItemsForMonth(event.month)
                            }
                            // Sent and tracked on every month change in the tabs content, whether
                            // or not a load started.
                            sendEvent(EventEnvelope.Empty())
                            Analytics.trackEvent("Health plan calendar apply")
                        }
                    }

                    is ReferralContentState.ReferralMessageState -> {
                        logUnexpectedState(contentState, event)
                    }
                }
            state.copy(contentState = newContentState)
        }
        CalendarStore.Action.ScreenAction.CalendarViewAction.OnMonthClicked -> {
            when (val contentState = state.contentState) {
                is ReferralContentState.TabsShownState -> {
                    // The picker is built from the selected date, not from the shown month, and
                    // from today in the provider's zone; the state itself is returned unchanged.
                    val selectedDate = contentState.calendarState.calendarBlockState.selectedDate
                    val selectedMonth = YearMonth.of(selectedDate.year, selectedDate.month)
                    val currentYear = Year.now(timeZoneProvider.getZoneId())
                    val today = LocalDate.now(timeZoneProvider.getZoneId())
                    val previousYear = currentYear.plusYears(-1L)
                    val nextYear = currentYear.plusYears(1L)
                    val locale = localeProvider.locale
                    val months = Month.values()
                    val monthItems = ArrayList<PickerState.DateSelection.MonthSelection>(months.size)
                    for (month in months) {
                        // The selected date's month is the selected button. Otherwise a selected
                        // date in the previous year disables all other months, one in the next
                        // year enables them, and any other year enables only today's month and
                        // later. With today 14 May 2024 and 10 March 2024 selected, March is
                        // selected, January, February and April are disabled, and May to December
                        // are enabled.
                        val itemState: PickerState.ButtonState =
                            if (selectedMonth.month == month) {
                                PickerState.ButtonState.SelectedButton
                            } else {
                                val selectedYear = selectedDate.year
                                // In the current year, months before today's month are in the past
                                when {
                                    selectedYear == previousYear.value -> PickerState.ButtonState.DisabledButton
                                    selectedYear == nextYear.value -> PickerState.ButtonState.EnabledButton
                                    month.value >= today.monthValue -> PickerState.ButtonState.EnabledButton
                                    else -> PickerState.ButtonState.DisabledButton
                                }
                            }
                        monthItems.add(PickerState.DateSelection.MonthSelection(month, locale, itemState))
                    }
                    // Always three years: previous, current and next. The previous year is
                    // disabled and the other two are enabled unless one holds the selected date,
                    // which then shows as selected; a selected year outside these three leaves
                    // none selected.
                    val yearItems =
                        listOf(
                            PickerState.DateSelection.YearSelection(
                                previousYear,
                                if (selectedDate.year == previousYear.value) {
                                    PickerState.ButtonState.SelectedButton
                                } else {
                                    PickerState.ButtonState.DisabledButton
                                },
                            ),
                            PickerState.DateSelection.YearSelection(
                                currentYear,
                                if (selectedDate.year == currentYear.value) {
                                    PickerState.ButtonState.SelectedButton
                                } else {
                                    PickerState.ButtonState.EnabledButton
                                },
                            ),
                            PickerState.DateSelection.YearSelection(
                                nextYear,
                                if (selectedDate.year == nextYear.value) {
                                    PickerState.ButtonState.SelectedButton
                                } else {
                                    PickerState.ButtonState.EnabledButton
                                },
                            ),
                        )
                    val picker = CalendarStore.ViewState.MonthPicker(today, monthItems, yearItems)
                    // The picker leaves only as this event, since the returned state does not
                    // carry it.
                    sendEvent(EventEnvelope.Value(picker))
                    state
                }
                is ReferralContentState.ReferralMessageState -> {
                    logUnexpectedState(state, event)
                }
            }
        }
        CalendarStore.Action.ScreenAction.CalendarViewAction.OnCalendarCollapsed -> {
            val newContentState: ReferralContentState =
                when (val contentState = state.contentState) {
                    is ReferralContentState.TabsShownState -> {
                        val calendarViewState = contentState.calendarState
                        val calendarState = calendarViewState.calendarBlockState
                        // Collapsing moves the shown month back to the selected date's month and
                        // recomputes the edge flags as a month change does, but it loads nothing
                        // and sends no event. For example, when June is showing and 10 March 2024
                        // is selected, the view returns to March 2024.
                        val currentMonth = YearMonth.of(calendarState.selectedDate.year, calendarState.selectedDate.month)
                        val calendarBlockState =
                            calendarState.copy(
                                currentShownMonth = currentMonth,
                                isFirstAvailableMonth = calendarState.allMonths.first() == currentMonth,
                                isLastAvailableMonth = calendarState.allMonths.last() == currentMonth,
                            )
                        contentState.copy(
                            calendarState = calendarViewState.copy(calendarBlockState = calendarBlockState),
                        )
                    }
                    is ReferralContentState.ReferralMessageState -> {
                        logUnexpectedState(contentState, event)
                    }
                }
            state.copy(contentState = newContentState)
        }
    }
}
