package app.callback

/**
 * Declared outside ChatRoomViewModel, which the sealed interface allows because the package and
 * module are the same.
 */
data class OnChatClicked(
    val clinicId: Long
) : ChatRoomViewModel.Event

/** The name the chat buttons send the click by. */
typealias ChatClicked = OnChatClicked
