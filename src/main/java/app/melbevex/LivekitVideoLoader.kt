/*
 * Builds, for one call, a LiveKit call presenter and a chat room presenter that share the same
 * session store and user id source.
 */
package app.melbevex

import app.bootstrap.DependencyAccess
import app.mvp.ErrorHandlingPresenter
import app.user.UserIdSource
import me.ondoc.data.models.response.LivekitSession
import ui.chat.ChatRoomPresenter
import ui.chat.ChatRoomView

/**
 * Same pairing as MelbevexVideoLoader, without a build config argument.
 */
class LivekitVideoLoader(
    userLoggedIdProvider: UserIdSource,
    logger: VideoChatLogger,
    session: LivekitSession,
    doctorId: Long,
    chatRoomId: Long,
) : ErrorHandlingPresenter<Any>() {
    val livekit = LivekitCallPresenter<CallScreenView>(
        session,
        logger,
        doctorId,
        userLoggedIdProvider,
        DependencyAccess.sessionStore,
    )
    val chatRoomOnVideo: ChatRoomPresenter<ChatRoomView> = ChatRoomPresenter<ChatRoomView>(
        DependencyAccess.sessionStore,
        userLoggedIdProvider
    ).apply {
        // setChatRoom runs once, while the loader is being constructed, so the chat room id is
        // fixed for the loader's lifetime.
        setChatRoom(chatRoomId)
    }
}
