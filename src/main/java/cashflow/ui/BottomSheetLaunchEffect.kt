/*
 * Collects the view model's bottom sheet events for as long as the caller stays in composition,
 * feeding them to BottomSheetCollector.
 */
package cashflow.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalFocusManager
import app.cashflow.PaidPatientsViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BottomSheetLaunchEffect(
    sheetState: SheetState,
    selectedItem: MutableState<PaidPatientsViewModel.ViewState?>,
    viewModel: PaidPatientsViewModel,
) {
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so it starts once when the effect enters composition and is cancelled when it
    // leaves. Arguments passed in later recompositions are not seen, because the collector keeps
    // the values captured at the start.
    LaunchedEffect(Unit) {
        viewModel.bottomSheetEvents.collect(BottomSheetCollector(focusManager, selectedItem, sheetState))
    }
}
