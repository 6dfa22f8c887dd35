/*
 * Shows a bottom sheet with a title and a scrollable list of the doctor's clinics, each drawn as a
 * logo card with a radio icon and followed by a divider. Selection is held by the caller: a tap
 * only reports the clinic id, and the icon changes only when a new selectedClinicId is passed in.
 */
package doctor.review.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.R
import bottomsheet.BottomSheetLayout
import ui.kit.input.UiKitTypography
import ui.kit.input.main14
import doctor.review.ClinicItem as ClinicWithLogo
import kotlinx.collections.immutable.PersistentList
import app.ui.state.CardStyles
import app.ui.compose2.ListDividerLayout
import app.clinic.ui2.renderClinicWithLogo as ClinicWithLogoLayout

@Composable
internal fun DoctorClinicsBottomSheet(
    selectedClinicId: Long,
    allDoctorClinics: PersistentList<ClinicWithLogo>,
    onClinicSelected: (clinicId: Long) -> Unit,
) {
    BottomSheetLayout {
        // Only start and bottom padding are non-zero, giving a 16 dp inset on the left and 8 dp of
        // space above the list.
        Text(
            text = stringResource(R.string.select_company),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 8.dp),
            style = UiKitTypography.main14(),
        )

        LazyColumn(state = rememberLazyListState()) {
            // The clinic's id, logo, name and address are copied into a card model for the shared
            // clinic layout.
            items(allDoctorClinics) { clinic ->
                ClinicWithLogoLayout(
                    CardStyles.CardSpec.CardModel(clinic.id, clinic.logo, clinic.name, CardStyles.Address.CardAddress(clinic.address)),
                    onClick = { onClinicSelected(clinic.id) },
                ) {
                    // The icon is on only where the clinic id matches selectedClinicId, and
                    // contentDescription null leaves it unlabeled for accessibility.
                    Image(
                        painter = painterResource(
                            if (selectedClinicId == clinic.id) R.drawable.ic_radio_button_on else R.drawable.ic_radio_button_off
                        ),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
                // Drawn after every item, the last one included.
                ListDividerLayout()
            }
        }
    }
}
