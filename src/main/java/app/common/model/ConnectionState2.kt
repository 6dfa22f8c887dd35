package app.common.model

import communication.CallState
import communication.ChatState

/**
 * Chat and call states are kept together and replaced only as a whole.
 */
data class ConnectionState(val chatState: ChatState, val callState: CallState)
