/*
 * Pairs a Melbevex call presenter with a chat room presenter for one consultation. Both read the
 * shared session store and the same user id source, and the chat room id is set once during
 * construction.
 */
package app.melbevex

import app.bootstrap.DependencyAccess
import app.config2.AppBuildConfig
import app.mvp.ErrorHandlingPresenter
import app.user.UserIdSource
import me.ondoc.data.models.response.MelbevexSession
import me.ondoc.patient.ui.screens.chats.video.VideoCallPresenter
import ui.chat.ChatRoomPresenter
import ui.chat.ChatRoomView

class MelbevexVideoLoader(
    userLoggedIdProvider: UserIdSource,
    logger: VideoChatLogger,
    appBuildConfig: AppBuildConfig,
    session: MelbevexSession,
    doctorId: Long,
    chatRoomId: Long,
) : ErrorHandlingPresenter<Any>() {

    /**
     * The call presenter is typed on AudioDeviceListener, while the LiveKit loader uses
     * CallScreenView.
     */
    val melbevex = VideoCallPresenter<AudioDeviceListener>(
        appBuildConfig,
        logger,
        session,
        doctorId,
        userLoggedIdProvider,
        DependencyAccess.sessionStore
    )

    val chatRoomOnVideo: ChatRoomPresenter<ChatRoomView> = ChatRoomPresenter<ChatRoomView>(
        DependencyAccess.sessionStore,
        userLoggedIdProvider
    ).apply {
        setChatRoom(chatRoomId)
    }
}
