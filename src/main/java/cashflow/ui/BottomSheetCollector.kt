/*
 * Turns bottom sheet events from the view model into sheet state changes. Show clears focus and
 * stores the content in selectedItem, which ScaffoldContent watches to decide whether a sheet is
 * composed. Hide suspends until the hide animation ends and then clears selectedItem. Any other
 * event kind is ignored.
 */
package cashflow.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.cashflow.PaidPatientsViewModel
import app.viewmodel.BottomSheetEvent
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalMaterial3Api::class)
internal fun BottomSheetCollector(
    focusManager: FocusManager,
    selectedItem: MutableState<PaidPatientsViewModel.ViewState?>,
    sheetState: SheetState,
) = object : FlowCollector<BottomSheetEvent<PaidPatientsViewModel.ViewState>> {
    override suspend fun emit(value: BottomSheetEvent<PaidPatientsViewModel.ViewState>) {
        if (value is BottomSheetEvent.Show) {
            focusManager.clearFocus()
            selectedItem.value = value.content
        } else if (value is BottomSheetEvent.Hide) {
            // The sheet is hidden before selectedItem is cleared. ScaffoldContent composes the
            // sheet only while selectedItem is non-null, so clearing it first would remove the
            // sheet at once, with no animation.
            sheetState.hide()
            selectedItem.value = null
        }
    }
}
