/*
 * Combines several chat sub-presenters behind one controller. Each feature presenter is built from
 * the same PatientClinicsApi and SubscriptionManager. Logout is forwarded to one of them, and a
 * room selection is broadcast to those that accept it.
 */
package app.chat

import auth.presenter.LogoutPresenter
import chatroom.mvp.ChatBlockPresenterImpl
import chat2.PatientClinicsApi
import fileupload.ui.FileUploadPresenter
import chat3.ChatMessagesPresenter
import chat3.ChatRoomBinder
import chat3.ChatRoomPresenter
import chat3.ChatRoomView
import chat3.ChatSendPresenter
import chat3.ChatTitlePresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import fileupload.ui.FileUploadView
import chatroom.mvp.ChatBlockView
import chat3.ChatTitleView
import chat3.ChatSendView
import chat3.ChatMessageFilesView

/**
 * userLoggedIdProvider reaches only chatRoomDetailsDelegate; the other six presenters share just
 * usecases and processor.
 */
class ChatController(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
) : ErrorHandlingPresenter<Any>(), ChatRoomBinder {

    val chatMessageListDelegate: ChatMessagesPresenter<ChatMessageFilesView> = ChatMessagesPresenter(
        usecases, processor
    )
    val chatRoomDetailsDelegate: ChatRoomPresenter<ChatRoomView> = ChatRoomPresenter(
        userLoggedIdProvider, usecases, processor
    )
    val chatRoomBlockerDelegate: ChatBlockPresenterImpl<ChatBlockView> = ChatBlockPresenterImpl(
        usecases, processor
    )
    val chatMessagesSenderDelegate: ChatSendPresenter<ChatSendView> = ChatSendPresenter(
        usecases, processor
    )
    val chatMessagesTypingDelegate: ChatTitlePresenter<ChatTitleView> = ChatTitlePresenter(
        usecases, processor
    )
    val fileUploadDelegate: FileUploadPresenter<FileUploadView> = FileUploadPresenter(
        usecases, processor
    )
    val logoutDelegate: LogoutPresenter<Any> = LogoutPresenter(
        usecases, processor
    )


    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Passes roomId to each entry of delegates that implements ChatRoomBinder and skips the rest
     * without error. A presenter therefore receives the room only if it is in that collection and
     * also implements the interface.
     */
    override fun setChatRoom(roomId: Long) {
        for (subPresenter in delegates) {
            if (subPresenter is ChatRoomBinder) {
                subPresenter.setChatRoom(roomId)
            }
        }
    }
}
