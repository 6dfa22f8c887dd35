/*
 * Renders a bottom sheet listing paid patients: a title, a divider, then a lazily built column in
 * which each patient is drawn by PaidPatientCommon and followed by its own divider. An empty list
 * shows only the title and the top divider.
 */
package app.finances.patients

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing2.PaidPatient
import app.ui.compose2.ListDividerLayout
import bottomsheet.BottomSheetLayout
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.title2

@Composable
fun AllPatientsBottomSheet(patients: List<PaidPatient>) {
    BottomSheetLayout {
        Text(
            text = stringResource(StringRes.finances_linked_family_profiles),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            style = AppTheme.UiKitTypography.title2()
        )
        ListDividerLayout()
        LazyColumn {
            // Rows are looked up by index, and every row reports the same null content type, so
            // the list treats all rows as one kind for reuse.
            items(count = patients.size, contentType = { null }) { index ->
                val patient = patients[index]
                Column {
                    PaidPatientCommon(
                        patient = patient,
                        modifier = Modifier.padding(vertical = 16.dp)
                    ) {
                        // Passed as the row's trailing content, this spacer adds 16dp of end space
                        // to mirror the 16dp start padding inside the row.
                        Spacer(Modifier.width(16.dp))
                    }
                    ListDividerLayout()
                }
            }
        }
    }
}
