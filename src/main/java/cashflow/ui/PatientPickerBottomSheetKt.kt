/*
 * Shows a bottom sheet listing patients with checkboxes and hands back the chosen selection only
 * when the apply button is pressed. PatientPickerBottomSheet keeps a working copy of the list in
 * state. Each row, drawn by PaidPatientComposable, reports checkbox changes through a callback,
 * and the sheet rewrites the matching entry in that copy. Rows are built from the incoming list,
 * while edits live only in the working copy until onPatientsSelectionUpdated receives it.
 */
package cashflow.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cashflow.PaidPatientsViewModel.PaidPatientFilterItem
import app.finances.patients.PaidPatientCommon
import app.ui.compose2.ListDividerLayout
import bottomsheet.BottomSheetLayoutWithBottomPanel
import ui.kit.input.AppTheme
import ui.kit.input.Checkbox
import ui.kit.input.title2
import ui.uikit.Primary
import uikit.resources.R

@Composable
fun PatientPickerBottomSheet(
    patients: List<PaidPatientFilterItem>,
    onPatientsSelectionUpdated: (List<PaidPatientFilterItem>) -> Unit,
) {
    // Keyed on patients, so passing a different list instance discards pending edits and starts
    // again from that list's isSelected flags.
    val selectedState = remember(patients) { mutableStateOf(patients) }

    BottomSheetLayoutWithBottomPanel(
        elevatedPanelContent = {
            AppTheme.Buttons.Primary(
                text = stringResource(R.string.emc_transactions_patient_filter_apply),
            ) {
                // Sends the whole working list, unselected entries included, not just the ticked
                // ones.
                onPatientsSelectionUpdated(selectedState.value)
            }
        },
        sheetContent = {
        LazyColumn {
            item {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp),
                        text = stringResource(R.string.emc_transactions_patient_filter_title),
                        style = AppTheme.AppThemeColors.title2()
                    )

                    ListDividerLayout()
                }
            }

            // Rows read the incoming list rather than selectedState, so edits to the working copy
            // do not rebuild the rows from it.
            items(patients) { patient ->
                PaidPatientComposable(patient) { updatedPatient, selected ->
                    selectedState.value = selectedState.value.map {
                        // Matching is by patient code, so every entry sharing that code gets the
                        // new flag. For example, with A and B unselected, ticking B yields [A
                        // false, B true].
                        if (it.patient.code == updatedPatient.patient.code) it.copy(isSelected = selected) else it
                    }
                }
            }
        }
        },
    )
}

@Composable
fun PaidPatientComposable(patient: PaidPatientFilterItem, onPatientSelectionUpdated: (PaidPatientFilterItem, Boolean) -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PaidPatientCommon(
            patient = patient.patient,
            modifier = Modifier.padding(vertical = 16.dp),
        ) {
            // The checkbox holds its own flag, seeded once from the item's isSelected, so the tick
            // shows at once while the parent's copy is updated separately.
            val checkboxState = remember { mutableStateOf(patient.isSelected) }
            AppTheme.Checkbox(
                checkboxState.value,
                Modifier.padding(horizontal = 16.dp),
            ) {
                checkboxState.value = it

                // Passes the original item together with the new flag, and the parent uses only
                // the item's code to find the entry.
                onPatientSelectionUpdated(patient, it)
            }
        }

        ListDividerLayout()
    }
}
