/*
 * Shows a bottom sheet listing clinics, each in a clickable row with a radio indicator that is on
 * when the clinic's id equals selectedId. Tapping a row only calls onClinicSelected with that
 * clinic. The caller owns the selection and must pass a new selectedId for the indicator to move.
 * Each row draws a divider above itself, and one more divider follows the list.
 */
package selecttime

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetWithTitle
import app.clinic.ui2.ClinicWithLogoWithoutBackgroundLayout
import app.clinic.ui2.Size
import app.ui.state.CardStyles.CardSpec.CardModel
import compose.ext.rippleClickable
import resources.DrawableRes
import resources.StringRes
import app.ui.compose2.ListDividerLayout

@Composable
fun ClinicListBottomSheet(
    selectedId: Long,
    clinics: List<CardModel>,
    onClinicSelected: (CardModel) -> Unit,
) {
    BottomSheetWithTitle(StringRes.select_company) {
        LazyColumn(
            modifier = Modifier.padding(top = 16.dp),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(bottom = 16.dp),
        ) {
            // If clinics is empty, no rows render and only the trailing divider appears.
            items(clinics) { clinic ->
                ListDividerLayout()
                // The click is applied before padding, so the ripple and the touch area cover the
                // padded region as well.
                Row(
                    modifier = Modifier
                        .rippleClickable { onClinicSelected(clinic) }
                        .padding(16.dp),
                ) {
                    ClinicWithLogoWithoutBackgroundLayout(clinic, Size.Big) {
                        // Radio indicator for the currently selected clinic
                        Image(
                            painter = painterResource(
                                if (selectedId == clinic.id) DrawableRes.ic_radio_button_on else DrawableRes.ic_radio_button_off
                            ),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically),
                        )
                    }
                }
            }
            // Closes the list with a divider under the last clinic, since each row draws only the
            // divider above it.
            item {
                ListDividerLayout()
            }
        }
    }
}
