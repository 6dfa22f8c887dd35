/*
 * Draws a scrolling list of the clinics held in the state, with each entry showing a divider, the
 * clinic's logo block and its subway stations. Tapping an entry passes that clinic's id to
 * onClinicSelected.
 */
package z40

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.clinic.select.IxbeDexState
import app.clinic.ui2.ClinicWithLogoWithoutBackgroundLayout
import app.clinic.ui2.Size
import app.ui.compose2.ListDividerLayout
import app.ui.compose2.SubwayLayout
import compose.ext.rippleClickable

@Composable
internal fun IxbeDex(state: IxbeDexState, onClinicSelected: (Long) -> Unit) {
    val clinics = state.clinics
    LazyColumn(
        contentPadding = PaddingValues(vertical = 16.dp),
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Items are created by count and looked up by index in clinics, so the list size and the
        // indexing come from the same snapshot.
        items(
            clinics.size
        ) { index ->
            val clinic = clinics[index]

            // The click modifier comes before the bottom padding, so the tappable and ripple area
            // includes that 16dp gap.
            Column(
                modifier = Modifier
                    .rippleClickable {
                        onClinicSelected(clinic.clinic.id)
                    }
                    .padding(bottom = 16.dp),
            ) {
                // A divider sits above every entry, including the first.
                ListDividerLayout()
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
                ) {
                    ClinicWithLogoWithoutBackgroundLayout(
                        clinicWithLogo = clinic.clinic,
                        blockSize = Size.Big,
                    )
                }
                // One line per subway station, indented 88dp from the start; nothing is drawn when
                // the list is empty.
                for (station in clinic.subways) {
                    SubwayLayout(
                        station,
                        modifier = Modifier.padding(start = 88.dp, end = 16.dp)
                    )
                }
            }
        }
    }
}
