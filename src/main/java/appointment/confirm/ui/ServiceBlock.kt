package appointment.confirm.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import appointment.booking.ServiceBlockState
import app.appointment.model.AppointmentType2 as AppointmentType
import appointment.common.PriceInfo
import appointment.common.formatPrice
import ui.kit.input.AppTheme
import ui.kit.input.backgroundSecondary
import ui.kit.input.body
import ui.kit.input.bodyLarge
import ui.kit.input.textTertiary
import ui.kit.input.titleLarge
import ui.kit.input.titleMedium
import resources.DrawableRes
import resources.StringRes
import java.time.format.DateTimeFormatter

/**
 * Summary of the booking being confirmed: type icon and label, start time, specialization,
 * service, and the price when it is visible.
 */
@Composable
fun ServiceBlock(state: ServiceBlockState) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally)
                .size(120.dp)
                .clip(CircleShape)
                .background(AppTheme.Colors.backgroundSecondary()),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(
                    id = when (state.appointmentType) {
                        AppointmentType.Clinic -> DrawableRes.ic_clinic
                        AppointmentType.Chat -> DrawableRes.uikit_ic_chat
                        AppointmentType.Video -> DrawableRes.uikit_ic_video_consultation
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        Text(
            text = stringResource(
                when (state.appointmentType) {
                    AppointmentType.Chat -> StringRes.event_type_chat
                    AppointmentType.Clinic -> StringRes.consultations_visit
                    AppointmentType.Video -> StringRes.consultations_video
                }
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            style = AppTheme.Typography.titleLarge()
        )
        // Read during composition because the remember block below cannot read composition locals.
        val context = LocalContext.current
        // The localized "at" template joins the date and time patterns
        val dateText = remember(state.startTimeInUserTimeZone) {
            // The localized template receives the date pattern and then the time pattern, and the
            // joined result is used as one DateTimeFormatter pattern. Unquoted letters in a
            // translation would therefore be read as pattern letters. For example, this gives "5
            // March (Tuesday)" plus "14:30 (GMT+3)".
            val format =
                context.getString(StringRes.at).format(
                    "d MMMM (EEEE)",
                    "HH:mm (O)"
                )
            // Month and weekday names follow the default locale.
            state.startTimeInUserTimeZone.format(DateTimeFormatter.ofPattern(format))
        }
        Text(
            dateText,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            style = AppTheme.Typography.titleMedium()
        )


        Text(
            state.specializationName,
            Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
                .padding(horizontal = 16.dp),
            style = AppTheme.Typography.bodyLarge()
        )


        Text(
            state.serviceName,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            style = AppTheme.Typography.body(AppTheme.Colors.textTertiary())
        )

        val priceInfo = state.price

        // Only PriceVisible shows a line. Any other PriceInfo adds nothing, so there is no gap for
        // the price.
        if (priceInfo is PriceInfo.PriceVisible) {
            Text(
                formatPrice(priceInfo),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                style = AppTheme.Typography.body()
            )
        }

    }
}
