/*
 * Resolves the display label for each NotificationType through stringResource, so the call needs a
 * composition. It shares the name deriveEventDateText with the DateSelection extension, and the
 * receiver type decides which one runs.
 */
package p90

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.appointment.model.NotificationType
import uikit.StringRes

@Composable
fun NotificationType.deriveEventDateText(): String {
    return when (this) {
        NotificationType.ChatNotification -> stringResource(id = StringRes.event_type_chat)
        NotificationType.DiagnosticNotification -> stringResource(id = StringRes.diagnostic)
        NotificationType.ReminderNotification -> stringResource(id = StringRes.personal_notification)
        NotificationType.VideoNotification -> stringResource(id = StringRes.consultations_video)
        NotificationType.VisitNotification -> stringResource(id = StringRes.event_type_visit)
    }
}
