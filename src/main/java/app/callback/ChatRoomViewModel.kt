/*
 * Declares events and effects for a BaseStore2 store over ChatState3. A chat room either arrives
 * or fails with a cause, and ShowError carries that cause.
 */
package app.callback

import clinicstate.ChatState3
import me.ondoc.data.models.ChatRoomModel
import app.store.BaseStore2

abstract class ChatRoomViewModel(initialState: ChatState3)
    : BaseStore2<ChatState3, ChatRoomViewModel.Event, ChatRoomViewModel.Effect>(initialState) {

    sealed interface Event {
        data class OnChatRoomRetrieved(val room: ChatRoomModel) : Event
        data class OnFailedToRetrieveChatRoom(val cause: String) : Event
    }

    sealed interface Effect {
        class ShowError(val cause: String) : Effect
    }
}
