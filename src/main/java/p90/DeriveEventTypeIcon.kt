/*
 * Picks the drawable resource id for each AppointmentType2, so every case of the when has an icon.
 */
package p90

import androidx.compose.runtime.Composable
import app.appointment.model.AppointmentType2
import uikit.DrawableRes

@Composable
fun AppointmentType2.deriveEventTypeIcon(): Int {
    return when (this) {
        AppointmentType2.Chat -> DrawableRes.uikit_ic_chat
        AppointmentType2.Diagnostic -> DrawableRes.ic_diagnostic
        // Personal appointments use the time icon.
        AppointmentType2.Personal -> DrawableRes.uikit_ic_time
        AppointmentType2.Video -> DrawableRes.uikit_ic_video_consultation
        AppointmentType2.Visit -> DrawableRes.ic_clinic
    }
}
