/*
 * Turns a chat click on a clinic into either a jump to the Edna chat screen or a fetch of a chat
 * room, using a reducer over chat state. When the config flag is off, the reducer starts the fetch
 * in the view model scope and marks the state as loading. The fetch reports back by sending a
 * success or failure event, which the same reducer handles. Success clears loading and opens the
 * fetched room, and failure clears loading and emits an error effect. Result events that arrive
 * while the state is not pending go to logUnexpectedState.
 */
package app.callback

import androidx.lifecycle.viewModelScope

import app.clinic.usecase.FetchRenmeRixRoom
import app.logging.Logger
import app.logging.Loggable
import app.logging.logger
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import app.navigation7.ScreenHandler
import app.network2.toReadableMessage

import clinicstate.ChatState3 as ClinicChatState
import clinicstate.ChatState3.MessageAvailable
import clinicstate.ChatState3.MessageHidden

import kotlinx.coroutines.launch

import logging.logUnexpectedState

import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.ext.isEdnaChatEnabled

class RenmeRixViewModelImpl(
    private val fetchRenmeRixRoom: FetchRenmeRixRoom,
    private val customNavigation: ScreenHandler,
    private val activityNavigation: Navigator,
    private val jsonConfig: JsonConfig,
    initialState: ClinicChatState,
) : ChatRoomViewModel(initialState), Loggable by logger() {

    /**
     * Navigation, coroutine launches and effects all run inside this reducer, and each branch
     * returns the next state.
     */
    override val reducer: (ClinicChatState, Event) -> ClinicChatState = { state, action ->
        when (action) {
            is ChatClicked -> {
                // Only a pending state reacts to a click, and ready or hidden states come back
                // unchanged.
                when (state) {
                    is MessageAvailable.Pending -> {
                        if (jsonConfig.isEdnaChatEnabled) {
                            // With the flag on, no fetch starts and isLoading stays as it was.
                            customNavigation.navigate(Screen.Edna.Chat)
                            state
                        } else {
                            // This launches a coroutine and returns at once, so loading is set now
                            // and cleared when one of the two result events arrives.
                            retrieveChatRoom(action.clinicId)
                            state.copy(isLoading = true)
                        }
                    }
                    is MessageAvailable.Ready -> state
                    MessageHidden -> state
                }
            }

            is Event.OnChatRoomRetrieved -> when (state) {
                is MessageAvailable.Pending -> {
                    // Loading is cleared in the state that is returned alongside the navigation to
                    // the fetched room.
                    val newState = state.copy(isLoading = false)
                    activityNavigation.navigate(Screen.RoomSource(action.room.id, "Клиника"))
                    newState
                }

                is MessageAvailable.Ready -> logUnexpectedState(state, action)
                MessageHidden -> logUnexpectedState(state, action)
            }

            is Event.OnFailedToRetrieveChatRoom -> when (state) {
                is MessageAvailable.Pending -> {
                    val newState = state.copy(isLoading = false)
                    // The error goes out as a one-off effect and is not kept in the state.
                    sendEffect(Effect.ShowError(action.cause))
                    newState
                }

                is MessageAvailable.Ready -> logUnexpectedState(state, action)
                MessageHidden -> logUnexpectedState(state, action)
            }
        }
    }

    /**
     * The coroutine is bound to viewModelScope, so it is cancelled when the view model is cleared.
     * The caller ignores the returned Job.
     */
    private fun retrieveChatRoom(clinicId: Long) = viewModelScope.launch {
        fetchRenmeRixRoom(clinicId)
            .onSuccess { room ->
                send(Event.OnChatRoomRetrieved(room))
            }
            .onFailure { throwable ->
                Logger.error(
                    tag = loggerTag,
                    message = "Failed to retrieve room id for chat with clinic with ID: $clinicId",
                    throwable = throwable,
                )
                // The throwable is turned into a readable message before it is sent, and the full
                // throwable is only logged.
                send(Event.OnFailedToRetrieveChatRoom(throwable.toReadableMessage()))
            }
    }
}
