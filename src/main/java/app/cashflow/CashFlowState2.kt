package app.cashflow

import java.time.Month
import java.time.Year

sealed interface CashFlowContentState {
    data object InitialLoading : CashFlowContentState
    data object InitialLoadingError : CashFlowContentState

    data class Visible(
        val isEntirePeriodSelected: Boolean,
        val month: Month,
        val year: Year,
        val patientsFilterState: BadgeState,
    ) : CashFlowContentState {
        /**
         * Not part of equals or toString; copy recomputes it.
         */
        val isPartialPeriod: Boolean = !isEntirePeriodSelected
    }
}
