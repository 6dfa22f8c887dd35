package appointment.confirm.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.clinic.ui2.ClinicWithLogoWithoutBackgroundLayout
import app.clinic.ui2.Size
import app.ui.compose2.ClickBehavior
import app.ui.compose2.doctorWithoutCaptionForDoctor
import appointment.booking.BookingState
import appointment.booking.TermsOfferState
import resources.StringRes
import ui.kit.input.AppTheme
import ui.uikit.Primary

/**
 * Service, clinic, doctor, optional terms offer and confirm button, in one column that scrolls
 * vertically as a whole.
 */
@Composable
fun WaitingConfirmation(
    state: BookingState.WaitingConfirmationState,
    onTermsAcceptanceUpdated: (Boolean) -> Unit,
    onTermsClicked: () -> Unit,
    onAppointmentConfirmed: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        ServiceBlock(state = state.serviceBlockState)
        // The two padding calls add up: 16dp on each side plus 16dp on top.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
        ) {
            ClinicWithLogoWithoutBackgroundLayout(
                clinicWithLogo = state.clinic,
                blockSize = Size.Medium,
            )
        }
        doctorWithoutCaptionForDoctor(state.doctor, ClickBehavior.NonClickable)

        when (val offerState = state.offerState) {
            // Keeps a 16dp gap above the button when there is no offer block, since the button's
            // padding has no top.
            TermsOfferState.Hidden -> Spacer(modifier = Modifier.height(16.dp))
            is TermsOfferState.Visible -> OfferBlock(offerState, onTermsAcceptanceUpdated, onTermsClicked)
        }
        // The button's look and enablement come from state.ctaButtonState; this screen only passes
        // the click through.
        AppTheme.Buttons.PrimaryScope.Primary(
            text = stringResource(StringRes.confirm),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            state = state.ctaButtonState,
            onClick = onAppointmentConfirmed,
        )
    }
}
