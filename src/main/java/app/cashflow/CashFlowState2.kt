/*
 * Models the cash-flow filter bar: two loading placeholder states, or a visible filter with period
 * choice, month, year and patient badge.
 */
package app.cashflow

import java.time.Month
import java.time.Year

sealed interface FilterState {
    data object InitialLoadingState : FilterState
    data object InitialLoadingErrorState : FilterState

    data class Visible(
        val isEntirePeriodSelected: Boolean,
        val month: Month,
        val year: Year,
        val patientsFilterState: BadgeState,
    ) : FilterState {
        val isPartialPeriod: Boolean = !isEntirePeriodSelected
    }
}
