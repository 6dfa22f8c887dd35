/*
 * Builds the Scaffold body and the modal bottom sheet. The body is CashFlowContent, with one view
 * model callback per user action. A back handler hides the sheet while it is visible. The sheet is
 * composed only while selectedItem holds a value and is expanded each time it enters composition.
 * Dismissing it clears selectedItem, which removes it from composition.
 */
package cashflow.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cashflow.CashFlowState
import app.cashflow.PaidPatientsViewModel
import app.cashflow.ui.CashFlowContent
import app.locale.LocaleProvider
import ui.kit.input.AppTheme.Colors as UiKitColors
import ui.kit.input.primary
import bottomsheet.modalBottomSheetShape
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.koinInject

@OptIn(ExperimentalMaterial3Api::class)
internal fun ScaffoldContent(
    viewModel: PaidPatientsViewModel,
    state: State<CashFlowState>,
    context: Context,
    sheetState: SheetState,
    selectedItem: MutableState<PaidPatientsViewModel.ViewState?>,
    scope: CoroutineScope,
    constraintsScope: BoxWithConstraintsScope,
    topInset: Dp,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(modifier = Modifier.padding(paddingValues)) {
        // The locale is fetched from Koin on each composition of this block.
        CashFlowContent(
            state.value,
            koinInject<LocaleProvider>().locale,
            OnRefundClick(viewModel, launcher),
            OnToggleChanged(viewModel),
            OnDetailsClick(viewModel),
            OnFilterClick(viewModel),
            OnExportClick(viewModel),
            OnDismissClick(viewModel),
            OnBackClick(viewModel),
        )
    }
    BackHandler(enabled = sheetState.isVisible, onBack = HideSheetAction(scope, sheetState))
    val sheetValue = selectedItem.value
    if (sheetValue != null) {
        // onDismissRequest clears selectedItem, which takes the sheet out of composition.
        ModalBottomSheet(
            onDismissRequest = ClearValueAction(selectedItem),
            sheetState = sheetState,
            shape = modalBottomSheetShape(),
            containerColor = UiKitColors.Background.primary(),
            dragHandle = null,
            windowInsets = remember { WindowInsets(0.dp) },
            content = ModalSheetContent(viewModel, sheetValue, constraintsScope, topInset),
        )
        // Although keyed on Unit, this sits inside the null check. So it runs again each time
        // selectedItem goes from null to non-null, but not when the content changes while the
        // sheet stays open.
        LaunchedEffect(Unit) { ExpandSheetEffect(sheetState).invoke() }
    }
}
