/*
 * Adapts a notification-item click callback, sending that item to the view model as an
 * OnNotificationDateClicked event without changing it.
 */
package app.editor.actions

import app.appointment.editor.NotificationsState
import app.appointment.editor.ScheduleEditViewModel

class ItemClickAction(private val viewModel: ScheduleEditViewModel) : (NotificationsState.Visible.NotificationItem) -> Unit {
    override fun invoke(item: NotificationsState.Visible.NotificationItem) {
        viewModel.onEvent(ScheduleEditViewModel.Event.UiEvent.OnNotificationDateClicked(item))
    }
}
