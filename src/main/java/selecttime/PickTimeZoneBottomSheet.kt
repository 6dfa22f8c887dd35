/*
 * Shows a bottom sheet offering two time zones, the clinic's and the user's, each labelled with
 * the current time converted into that zone. Tapping a button passes that zone's value to
 * onTimeZoneSelected, and the sheet itself keeps no selection state.
 */
package selecttime

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.TimeZoneBlock.SelectedTimeZone
import bottomsheet.BottomSheetWithTitle
import resources.StringRes
import ui.kit.input.AppTheme
import ui.uikit.SecondaryTextButton
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Composable
fun PickTimeZoneBottomSheet(
    currentTime: ZonedDateTime,
    clinicTimeZone: SelectedTimeZone.ClinicTimeZone,
    userTimeZone: SelectedTimeZone.UserTimeZone,
    onTimeZoneSelected: (SelectedTimeZone) -> Unit
) {
    BottomSheetWithTitle(StringRes.time) {
        // Remembered so the 24-hour HH:mm formatter is built once, not on every recomposition.
        val formatter = remember { DateTimeFormatter.ofPattern("HH:mm") }
        AppTheme.Buttons.SecondaryTextButton(
            stringResource(StringRes.time_zone_affiliation_clinics) + " (" + currentTime
                .withZoneSameInstant(clinicTimeZone.currentTimeZone)
                .format(formatter) + ")",
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            onTimeZoneSelected(clinicTimeZone)
        }
        AppTheme.Buttons.SecondaryTextButton(
            stringResource(StringRes.time_zone_affiliation_yours) + " (" + currentTime
                .withZoneSameInstant(userTimeZone.currentTimeZone)
                .format(formatter) + ")",
            contentPadding = PaddingValues(16.dp)
        ) {
                onTimeZoneSelected(userTimeZone)
            }
    }
}
