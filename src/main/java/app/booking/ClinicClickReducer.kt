/*
 * Once the chat room arrives, clears the blocking loader set by the chat tap and navigates to that
 * room with a fixed source label.
 */
package app.booking

import app.navigation7.Navigator

fun SelectTimeViewModel.reduce(
    state: SelectTimeState,
    event: AppointmentFlowViewModel.Event.OnChatRoomRetrieved
) = state.copy(
    isBlockingLoading = false
).also {
    activityNavigation.navigate(Navigator.Screen.RoomSource(roomId = event.room.id, source = "Клиника"))
}
