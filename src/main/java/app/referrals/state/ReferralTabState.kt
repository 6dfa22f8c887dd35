/*
 * Defines the states for each tab: a calendar tab that pairs a month block with its event rows,
 * and a list tab that holds referral rows, the applied visit-type filter and whether the
 * archived-items dialog is open. The calendar block keeps the shown month, the selected date,
 * flags for both ends of the month range, every month and a map from each month to its cells.
 */
package app.referrals.state

import app.medical.VisitType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import java.time.LocalDate
import java.time.YearMonth

sealed class ReferralTabState {

    data class CalendarViewState(
        val calendarBlockState: CalendarBlockState,
        val listItems: ImmutableList<EventListState>,
    ) : ReferralTabState()

    data class ListState(
        val isArchivedItemsDialogShown: Boolean,
        val appliedFilter: ListFilter,
        val listItems: ImmutableList<ReferralListState>,
    ) : ReferralTabState() {

        sealed class ListFilter {
            data object All : ListFilter()

            data class OnlyTypes(val types: Set<VisitType>) : ListFilter()

            // With no type restriction, no single type counts as selected.
            fun accepts(type: VisitType) = when (this) {
                All -> false
                is OnlyTypes -> type in types
            }
        }
    }

    /**
     * Also extends ReferralTabState, so its class fits where a tab class is expected.
     */
    data class CalendarBlockState(
        val currentShownMonth: YearMonth,
        val selectedDate: LocalDate,
        val isFirstAvailableMonth: Boolean,
        val isLastAvailableMonth: Boolean,
        val allMonths: ImmutableList<YearMonth>,
        val calendarCells: ImmutableMap<YearMonth, ImmutableList<CalendarCell>>,
    ) : ReferralTabState()
}
