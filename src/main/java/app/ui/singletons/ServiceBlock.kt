/*
 * Renders a booking service summary from a ServiceBlockState, stacked top to bottom:
 * specialization title, service name in grey, an optional price, an appointment type label, then a
 * selected-doctor row. Each part below the two titles is chosen by a `when` over one state field,
 * so the block shows only what the state carries. Both doctor variants send taps to the same
 * onDoctorClicked callback, so the caller decides what a tap on the doctor row does, whichever
 * variant is shown.
 */
package app.ui.singletons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.booking.SelectedDoctor
import app.booking.ServiceBlockState
import app.appointment.model.AppointmentType2
import appointment.common.PriceInfo
import appointment.common.formatPrice
import app.res.DrawableRes
import app.res.StringRes
import app.ui.compose2.ClickBehavior.ClickableWithRoundedRipple
import app.ui.compose2.DoctorWithoutCaption
import ui.kit.input.AppTheme
import ui.kit.input.body
import ui.kit.input.iconTint
import compose.ext.rippleClickable
import ui.kit.input.rowTitle
import ui.kit.input.textGrey
import ui.kit.input.title2

/**
 * The 16dp top padding on the Column separates the block from whatever sits above it. Each text
 * row adds its own 16dp horizontal padding, so the text lines up at one inset.
 */
@Composable
fun ServiceBlock(
    state: ServiceBlockState,
    onDoctorClicked: () -> Unit
) = Column(
    modifier = Modifier.padding(top = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Headline line of the block, styled with the theme's title2 typography.
    Text(
        state.specializationName,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        style = AppTheme.Typography.title2(),
    )
    // Grey body style sets the service name apart from the specialization title above it.
    Text(
        state.serviceName,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        style = AppTheme.Typography.body(color = AppTheme.Colors.textGrey()),
    )
    // Binding `price` lets the PriceVisible branch pass the smart-cast value straight to
    // formatPrice.
    when (val price = state.price) {
        is PriceInfo.PriceVisible -> Text(
            formatPrice(price),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            style = AppTheme.Typography.body()
        )
        // A hidden price leaves no row and no gap, because the 8dp top padding belongs only to the
        // visible-price Text.
        PriceInfo.PriceHidden -> {}
    }
    // The `when` covers each AppointmentType2 case by name, so adding a type forces a new label
    // here.
    Text(
        stringResource(
            when (state.appointmentType) {
                AppointmentType2.Chat -> StringRes.event_type_chat
                AppointmentType2.Visit -> StringRes.consultations_visit
                AppointmentType2.Video -> StringRes.consultations_video
                AppointmentType2.Diagnostic -> StringRes.diagnostic
                // Personal reuses the visit label, so Personal and Visit appointments read the
                // same on screen.
                AppointmentType2.Personal -> StringRes.consultations_visit
            }
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        style = AppTheme.Typography.body(color = AppTheme.Colors.textGrey()),
    )

    // Binding `doctor` gives the Doctor branch the smart-cast value it needs to read
    // `doctor.doctor`.
    when (val doctor = state.selectedDoctor) {
        is SelectedDoctor.Doctor ->
            app.ui.compose2.DoctorWithoutCaption(
                doctor = doctor.doctor,
                clickBehavior = ClickableWithRoundedRipple(onDoctorClicked),
                content = {
                    Icon(
                        imageVector = ImageVector.vectorResource(DrawableRes.uikit_ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppTheme.Colors.iconTint(),
                    )
                }
            )
        // Built by hand to look like a doctor row: icon, title and trailing arrow.
        SelectedDoctor.AnyDoctor -> {
            // The first 8dp padding sits outside the clipped, clickable area, and the second sits
            // inside it. The clip comes before the click modifier, so the click feedback is
            // bounded by the 12dp rounded shape.
            Row(
                modifier = Modifier
                    .padding(all = 8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .rippleClickable { onDoctorClicked() }
                    .padding(all = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The image is decorative, so it gets no content description.
                Image(
                    painter = painterResource(DrawableRes.uikit_ic_doctor),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                )
                // With weight(1f), the label takes all width left over after the 40dp icon and
                // 16dp arrow, which pushes the arrow to the row's end.
                Text(
                    stringResource(StringRes.any_doctor),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1f)
                        .fillMaxWidth(),
                    style = AppTheme.Typography.rowTitle(),
                )
                // This arrow matches the one passed to DoctorWithoutCaption, so both variants show
                // the same tap hint.
                Icon(
                    imageVector = ImageVector.vectorResource(DrawableRes.uikit_ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppTheme.Colors.iconTint(),
                )
            }
        }
        // With no doctor in the state, no row is drawn and the block ends after the appointment
        // type.
        null -> {}
    }
}
