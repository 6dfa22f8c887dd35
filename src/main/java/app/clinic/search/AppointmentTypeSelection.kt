/*
 * Renders a scrollable list of tappable cards, one for each appointment type in the state, and
 * passes the tapped type back through a callback. The list composable loops over the state's types
 * and builds each card with the item composable, which picks an icon and a label for the type.
 * Visit, Diagnostic and Personal share the clinic icon and the visit label, so their cards look
 * the same on screen.
 */
package app.clinic.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import quavonia.AppointmentTypeSelectionState
import app.appointment.model.AppointmentType2 as AppointmentType
import compose.ext.rippleClickable
import struct.base.R
import ui.kit.input.AppTheme
import ui.kit.input.bgVioletLight
import ui.kit.input.black
import ui.kit.input.textButton
import ui.kit.input.white

/**
 * Modifier order matters here: the outer padding comes before the clip, so the gap between cards
 * is outside the tappable area. The clip comes before the click and background modifiers, so both
 * stay inside the rounded corners. The 24dp padding after the background insets the content within
 * the violet fill.
 */
@Composable
fun appointmentTypeItem(type: AppointmentType, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .height(120.dp)
            .clip(RoundedCornerShape(12.dp))
            .rippleClickable(onClick = onClick)
            .background(AppTheme.Colors.bgVioletLight())
            .padding(24.dp)
            .fillMaxWidth(),
    ) {
        // This when has no else branch, so it compiles only while it covers every type; a new type
        // needs a branch here and in the label below.
        val icon =
            when (type) {
                AppointmentType.Visit, AppointmentType.Diagnostic, AppointmentType.Personal -> R.drawable.ic_clinic
                AppointmentType.Chat -> R.drawable.uikit_ic_chat
                AppointmentType.Video -> R.drawable.uikit_ic_video_consultation
            }
        // A null content description marks the icon as decorative, so the text label carries the
        // meaning; Inside scales the drawable down only if it is larger than the 72dp circle.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(AppTheme.Colors.white()),
            contentScale = ContentScale.Inside,
        )
        // With fillMaxHeight and Center arrangement, the label sits vertically centred in the
        // card's fixed 120dp height.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
        ) {
            val label =
                when (type) {
                    AppointmentType.Visit, AppointmentType.Diagnostic, AppointmentType.Personal -> stringResource(R.string.consultations_visit)
                    AppointmentType.Chat -> stringResource(R.string.event_type_chat)
                    AppointmentType.Video -> stringResource(R.string.consultations_video)
                }
            Text(
                text = label,
                style = AppTheme.Typography.textButton(AppTheme.Colors.black()),
            )
        }
    }
}

@Composable
fun appointmentTypeSelection(state: AppointmentTypeSelectionState, onTypeSelected: (AppointmentType) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.Colors.white()),
    ) {
        // Only this inner column scrolls, while the outer column keeps the white background
        // filling the screen even when the list is short.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            // Cards follow the order of state.appointmentTypes, and a repeated type gives a
            // repeated card. An empty list leaves a blank white screen.
            for (type in state.appointmentTypes) {
                // Each lambda captures its own loop value, so a tap reports that card's type.
                appointmentTypeItem(type, onClick = { onTypeSelected(type) })
            }
        }
    }
}
