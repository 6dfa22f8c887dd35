package visit.mapping

import app.appointment.model.NotificationType
import appointment.model2.Appointment
import appointment.model2.AppointmentType2

/**
 * `Appointment` → `app.appointment.model.NotificationType`.
 *
 * Исчерпывающий `when` по [AppointmentType2] (закрытый enum) — без `else`; REMINDER и USER маппятся
 * в одну ветку `ReminderNotification`.
 */
fun Appointment.toKind(): NotificationType = when (type) {
    // REMINDER and USER share one notification kind. With no else branch, a new AppointmentType2
    // value won't compile until it is mapped here.
    AppointmentType2.REMINDER, AppointmentType2.USER -> NotificationType.ReminderNotification
    AppointmentType2.CHAT -> NotificationType.ChatNotification
    AppointmentType2.VISIT -> NotificationType.VisitNotification
    AppointmentType2.VIDEO -> NotificationType.VideoNotification
    AppointmentType2.CABINET -> NotificationType.DiagnosticNotification
}
