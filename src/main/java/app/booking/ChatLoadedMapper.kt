/*
 * Wraps a fetched chat room in an OnChatRoomRetrieved event for the reducer that opens the room.
 */
package app.booking

import me.ondoc.data.models.ChatRoomModel

object ChatLoadedMapper : (ChatRoomModel) -> AppointmentFlowViewModel.Event {
    override fun invoke(room: ChatRoomModel): AppointmentFlowViewModel.Event {
        return AppointmentFlowViewModel.Event.OnChatRoomRetrieved(room)
    }
}
