package app.clinic.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.state.CardStyles.CardSpec as ClinicInfo
import app.ui.state.CardStyles.CardSpec.CardModel
import clinicstate.CallState
import clinicstate.ClinicCardState
import clinicstate.ClinicContact
import designsystem.DesignToken
import designsystem.color
import designsystem.textStyle
import compose.ext.rippleClickable as clickableItem

@Composable
fun ClinicCardLayout(
    modifier: Modifier,
    communicationClinicState: ClinicContact,
    snackbarHostState: SnackbarHostState,
    onCardClicked: ((CardModel) -> Unit)?,
    onCallClicked: (CallState.CallAvailable) -> Unit,
    onCustomChatClicked: () -> Unit,
    onAppointmentClicked: () -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = DesignToken.CardBackground.color()
        )
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // A clinic header uses the same 12dp corners as the outer card; a title header stays
            // square.
            val headerShape = when (communicationClinicState.cardState) {
                is ClinicCardState.ClinicCard -> RoundedCornerShape(12.dp)
                is ClinicCardState.Title -> RoundedCornerShape(0.dp)
            }
            // Clip comes first in the chain, so anything added after it is bounded by the header
            // shape.
            var headerModifier: Modifier = Modifier.clip(headerShape)
            // Only a clinic header backed by a card model reacts to clicks.
            when (val headerState = communicationClinicState.cardState) {
                is ClinicCardState.ClinicCard -> {
                    // The safe cast yields null for an empty clinic or any non-card model, so such
                    // a header gets no click handler.
                    val card = headerState.clinic as? CardModel
                    if (card != null) {
                        // With no onCardClicked the modifier stays clip-only and the header is not
                        // clickable.
                        headerModifier = onCardClicked?.let { onClick ->
                            headerModifier.clickableItem { onClick(card) }
                        } ?: headerModifier
                    }
                }
                is ClinicCardState.Title -> Unit
            }
            Row(
                modifier = headerModifier
            ) {
                when (val cardState = communicationClinicState.cardState) {
                    is ClinicCardState.ClinicCard -> {
                        when (val clinic = cardState.clinic) {
                            is CardModel -> ClinicWithLogoWithoutBackgroundLayout(clinic, Size.Small)
                            // An empty clinic leaves the Row blank, while the contact section
                            // below still renders.
                            ClinicInfo.Empty -> Unit
                        }
                    }
                    is ClinicCardState.Title -> {
                        Text(
                            text = cardState.title,
                            style = DesignToken.SecondaryText.textStyle(),
                        )
                    }
                }
            }
            // Contact and appointment actions show for every header state, 16dp below the header.
            ClinicContactWithAppointmentLayout(
                snackbarHostState = snackbarHostState,
                clinicContactButtonState = communicationClinicState.communicationClinicItemState,
                modifier = Modifier
                    .padding(top = 16.dp),
                onMakeAppointmentClicked = onAppointmentClicked,
                onCallClicked = onCallClicked,
                onChatClicked = onCustomChatClicked
            )
        }
    }
}
