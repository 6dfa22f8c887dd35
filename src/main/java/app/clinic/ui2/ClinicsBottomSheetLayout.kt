/*
 * Shows a bottom sheet that lists the given clinic contacts under a heading. Each contact becomes
 * a clinic card followed by a divider inside a scrollable lazy column. Card and call taps go
 * straight to the caller's callbacks, and every card shares the caller's snackbar host state.
 */
package app.clinic.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.state.CardStyles.CardSpec.CardModel
import bottomsheet.BottomSheetLayout
import clinicstate.CallState
import clinicstate.ClinicContact
import app.ui.compose2.ListDividerLayout
import ui.kit.input.AppTheme
import ui.kit.input.title2
import uikit.R

@Composable
fun ClinicsBottomSheetLayout(
    clinicContactState: List<ClinicContact>,
    snackbarHostState: SnackbarHostState,
    onClinicClicked: (CardModel) -> Unit,
    onCallClicked: (CallState.CallAvailable) -> Unit,
) {
    BottomSheetLayout {
        // The state is remembered inside the sheet content, so the list's scroll position survives
        // recomposition. It drives the LazyColumn below.
        val listState = rememberLazyListState()
        Text(
            stringResource(R.string.clinic_rights_all_subsidiaries),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            style = AppTheme.Typography.title2(),
        )

        LazyColumn(modifier = Modifier.fillMaxHeight(), state = listState) {
            // contentType is the concrete ClinicContact subclass name. The lazy list therefore
            // only reuses a card's composition between contacts of the same type.
            itemsIndexed(
                clinicContactState,
                contentType = { _, item -> item::class.simpleName },
            ) { index, clinic ->
                ClinicCardLayout(
                    modifier = Modifier.padding(16.dp),
                    communicationClinicState = clinic,
                    snackbarHostState = snackbarHostState,
                    onCardClicked = onClinicClicked,
                    onCallClicked = onCallClicked,
                    onCustomChatClicked = {},
                    onAppointmentClicked = { },
                )

                ListDividerLayout()

                // Extra bottom space after the last clinic
                if (index == clinicContactState.lastIndex) {
                    // With three contacts lastIndex is 2, so only the third item gets the spacer
                    // after its divider. An empty list has lastIndex -1 and renders no items and
                    // no spacer.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
