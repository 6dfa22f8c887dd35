/*
 * Builds the collector that turns view model effects into UI actions. An error effect shows a
 * snackbar with its cause. A month or year effect sets the starting value on the picker fragment
 * CashFlowScreen created and shows it under the tag that CashFlowScreen looks up. Effects arrive
 * one at a time from EventEffect.
 */
package cashflow.ui

import androidx.compose.material3.SnackbarHostState
import androidx.fragment.app.FragmentActivity
import app.cashflow.PaidPatientsViewModel
import app.ui.dialogs2.MonthPickerDialogFragment
import app.ui.dialogs2.YearPickerDialogFragment
import kotlinx.coroutines.flow.FlowCollector

internal fun PickerEventCollector(
    isInProgress: () -> Boolean,
    snackbarHostState: SnackbarHostState,
    monthPickerDialogFragment: MonthPickerDialogFragment,
    yearPickerDialogFragment: YearPickerDialogFragment,
    activity: FragmentActivity,
) = object : FlowCollector<PaidPatientsViewModel.ViewEffect> {
    override suspend fun emit(viewEffect: PaidPatientsViewModel.ViewEffect) {
        when {
            // While work is in progress, every effect is dropped, errors included. Nothing is
            // queued for later.
            isInProgress() -> return
            // showSnackbar suspends until the snackbar is gone, so effects that arrive meanwhile
            // wait behind it.
            viewEffect is PaidPatientsViewModel.ViewEffect.ShowGeneralError ->
                snackbarHostState.showSnackbar(viewEffect.cause)

            viewEffect is PaidPatientsViewModel.ViewEffect.OpenMonthPicker ->
                monthPickerDialogFragment.apply {
                    // A 1-based month such as 3 becomes picker index 2, matching the +1 applied in
                    // onMonthSelected.
                    initialMonth = viewEffect.initialMonth - 1 // 0 indexed
                    // This tag must match the findFragmentByTag lookup in CashFlowScreen, so a
                    // recreated picker is found and rewired.
                    show(activity.supportFragmentManager, "start_month_picker_dialog_fragment_tag")
                }

            viewEffect is PaidPatientsViewModel.ViewEffect.OpenYearPicker ->
                yearPickerDialogFragment.apply {
                    initialYear = viewEffect.initialYear
                    // This tag must match the findFragmentByTag lookup in CashFlowScreen.
                    show(activity.supportFragmentManager, "start_year_picker_dialog_fragment_tag")
                }
        }
    }
}
