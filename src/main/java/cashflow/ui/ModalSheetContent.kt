/*
 * Builds the body of the modal bottom sheet for the current ViewState. The content sits in a Box
 * with the primary background. The Box is capped at the available height minus the status bar
 * inset and padded for the navigation bar. That padding is needed because ScaffoldContent gives
 * the sheet zero window insets.
 */
package cashflow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.cashflow.PaidPatientsViewModel
import ui.kit.input.AppTheme.Colors as UiKitColors
import ui.kit.input.primary

internal fun ModalSheetContent(
    viewModel: PaidPatientsViewModel,
    content: PaidPatientsViewModel.ViewState,
    constraintsScope: BoxWithConstraintsScope,
    topInset: Dp,
): @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .background(UiKitColors.Background.primary())
                .heightIn(max = constraintsScope.maxHeight - topInset)
                .navigationBarsPadding(),
        ) {
            // Only ShowPatientPicker draws anything here. Any other ViewState leaves the Box
            // empty. The picker reports the chosen items through ListChangeHandler.
            when {
                content is PaidPatientsViewModel.ViewState.ShowPatientPicker ->
                    PatientPickerBottomSheet(patients = content.patients, ListChangeHandler(viewModel))
            }
        }
    }
