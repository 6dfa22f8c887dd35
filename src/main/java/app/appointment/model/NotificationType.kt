package app.appointment.model

/**
 * A closed set of kinds; adding one breaks exhaustive when expressions over it.
 */
sealed class NotificationType {
    data object Chat : NotificationType()
    data object Video : NotificationType()
    data object Visit : NotificationType()
    data object Diagnostic : NotificationType()
    data object Reminder : NotificationType()
}
