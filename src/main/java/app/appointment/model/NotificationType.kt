/*
 * Names five notification kinds as singleton objects; the sealed parent lets a when over them be
 * exhaustive.
 */
package app.appointment.model

sealed class NotificationType {
    data object ChatNotification : NotificationType()
    data object VideoNotification : NotificationType()
    data object VisitNotification : NotificationType()
    data object DiagnosticNotification : NotificationType()
    data object ReminderNotification : NotificationType()
}
