/*
 * Starts collecting the view model's one-shot effects when composed and routes each one through
 * PickerEventCollector, which can show snackbars or the picker dialogs.
 */
package cashflow.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import app.cashflow.PaidPatientsViewModel
import app.ui.dialogs2.MonthPickerDialogFragment
import app.ui.dialogs2.YearPickerDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
internal fun EventEffect(
    isInProgress: () -> Boolean,
    viewModel: PaidPatientsViewModel,
    snackbarHostState: SnackbarHostState,
    monthPickerDialogFragment: MonthPickerDialogFragment,
    yearPickerDialogFragment: YearPickerDialogFragment,
    activity: FragmentActivity,
) {
    LaunchedEffect(Unit) {
        val collector = PickerEventCollector(
            isInProgress,
            snackbarHostState,
            monthPickerDialogFragment,
            yearPickerDialogFragment,
            activity,
        )
        // launchIn(this) runs the collection as a child of the effect's coroutine, so it stops
        // when EventEffect leaves composition. Because the collector is built once, later
        // parameter values are not used.
        viewModel.effects.onEach { viewEffect -> collector.emit(viewEffect) }.launchIn(this)
    }
}
