/*
 * Draws one patient row, with a fixed icon, the patient's name and caller-supplied trailing
 * content laid out left to right. If the patient is the current user, the name gets a label prefix
 * and the title2 style; other patients use the input style. The row's vertical alignment is state
 * written back from the name's text layout, so it settles only after the first layout pass.
 */
package app.finances.patients

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.billing2.PaidPatient
import resources.DrawableRes
import resources.StringRes
import ui.kit.input.AppTheme
import ui.kit.input.input
import ui.kit.input.title2

@Composable
fun PaidPatientCommon(
    patient: PaidPatient,
    modifier: Modifier = Modifier.Companion,
    style: TextStyle = if (patient.isYou) {
        AppTheme.UiKitTypography.title2()
    } else {
        AppTheme.UiKitTypography.input()
    },
    content: @Composable () -> Unit
) {
    // Starts at Top and is kept across recompositions; a single-line layout switches it to
    // CenterVertically, which causes one more recomposition.
    var alignment by remember { mutableStateOf<Alignment.Vertical>(Alignment.Top) }
    Row(
        modifier = modifier,
        verticalAlignment = alignment
    ) {
        Image(
            painter = painterResource(DrawableRes.uikit_ic_doctor_no_gender),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(24.dp)
        )
        val text = if (patient.isYou) {
            val meLabel = stringResource(StringRes.emc_transactions_patient_filter_me)
            // Cached per fullName, joining the label and the name as "label: name".
            remember(patient.fullName) { meLabel + ": " + patient.fullName }
        } else {
            patient.fullName
        }
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f)
                .fillMaxWidth(),
            style = style,
            onTextLayout = {
                // Multi-line names keep the row top-aligned, single lines are centered
                alignment = if (it.lineCount > 1) {
                    Alignment.Top
                } else {
                    Alignment.CenterVertically
                }
            }
        )
        content.invoke()
    }
}
