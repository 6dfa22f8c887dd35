/*
 * Pairs the chat state with the call state as one connection value.
 */
package app.common.model

import clinicstate.CallState
import clinicstate.ChatState3 as ChatState

data class ConnectionState(val chatState: ChatState, val callState: CallState)
