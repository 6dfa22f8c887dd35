/*
 * Adapts a notification-item callback, sending that item to the view model as an
 * OnDeleteNotificationClicked event without changing it.
 */
package app.editor.actions

import app.appointment.editor.NotificationsState
import app.appointment.editor.ScheduleEditViewModel

class ItemSwipeAction(private val viewModel: ScheduleEditViewModel) : (NotificationsState.Visible.NotificationItem) -> Unit {
    override fun invoke(item: NotificationsState.Visible.NotificationItem) {
        viewModel.onEvent(ScheduleEditViewModel.Event.UiEvent.OnDeleteNotificationClicked(item))
    }
}
