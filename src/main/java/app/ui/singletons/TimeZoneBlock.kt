/*
 * Composes nothing for the Hidden state. For Visible, it shows a secondary text button whose label
 * says whose zone is selected, the clinic's or the user's, followed by the current time in
 * state.currentTimeZone; a tap calls onTimeZoneClicked. The info dialog depends on both
 * state.isDialogShown and the local isClosed flag, so it disappears as soon as it is closed,
 * before the caller updates the state.
 */
package app.ui.singletons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.TimeZoneBlock.SelectedTimeZone
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import resources.R
import ui.kit.input.AppTheme
import ui.uikit.SecondaryTextButton
import app.booking.TimeZoneBlock as TimeZoneBlockState

/**
 * The zone the times are shown in, with the current time there; a tap asks to change it. The
 * info dialog shows while the state asks for it, until the user closes it.
 */
@Composable
fun TimeZoneBlock(
    state: TimeZoneBlockState,
    currentTime: ZonedDateTime,
    onCloseInfoDialogClicked: () -> Unit,
    onTimeZoneClicked: () -> Unit,
) {
    when (state) {
        is TimeZoneBlockState.Hidden -> {}
        is TimeZoneBlockState.Visible -> {
            // Remembered so the formatter is not rebuilt on each recomposition; the 24-hour
            // pattern gives, for example, "09:05".
            val formatter = remember { DateTimeFormatter.ofPattern("HH:mm") }
            val label = when (state.selectedTimeZone) {
                is SelectedTimeZone.ClinicTimeZone -> R.string.time_zone_affiliation_clinics
                is SelectedTimeZone.UserTimeZone -> R.string.time_zone_affiliation_yours
            }
            // currentTime is converted to the selected zone before formatting. For example, 12:00
            // UTC shown in a UTC+3 zone gives "label (15:00)".
            AppTheme.Buttons.SecondaryTextButton(
                stringResource(label) + " (" + currentTime
                    .withZoneSameInstant(state.currentTimeZone)
                    .format(formatter) + ")",
                contentPadding = PaddingValues(horizontal = 16.dp),
                onClick = onTimeZoneClicked,
            )
            // Once true, it keeps the dialog hidden even while isDialogShown is still true. It
            // resets only if this branch leaves the composition and comes back.
            var isClosed by remember { mutableStateOf(false) }
            if (state.isDialogShown && !isClosed) {
                // Closing by dismissal and closing with the OK button both set the flag first,
                // then notify the caller.
                val close = {
                    isClosed = true
                    onCloseInfoDialogClicked()
                }
                AlertDialog(
                    onDismissRequest = close,
                    confirmButton = { TextButton(onClick = close) { Text(stringResource(R.string.ok)) } },
                    text = { Text(stringResource(R.string.title_dialog_time_zone_change)) },
                )
            }
        }
    }
}
