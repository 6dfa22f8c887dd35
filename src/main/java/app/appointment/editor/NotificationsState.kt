/*
 * Holds the reminders section, which is either Empty or Visible. Visible carries the formatted
 * date and time items and says whether the add button shows. The toString overrides give short
 * text forms.
 */
package app.appointment.editor

sealed class NotificationsState {

    data object Empty : NotificationsState()
    data class Visible(
        val notifications: List<NotificationItem>,
        val addNotificationBtnState: AddButtonState
    ) : NotificationsState() {

        sealed class AddButtonState {
            data object Visible : AddButtonState()
            data object Hidden : AddButtonState()
        }

        data class NotificationItem(
            val date: String,
            val time: String
        ) {
            override fun toString(): String {
                return "Notification(date=$date, time=$time)"
            }
        }

    }

}
