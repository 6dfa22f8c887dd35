/*
 * Groups the chat settings screen's delegates under one presenter: room, notification status,
 * clinic blocking and logout, all built from the same use-case API and subscription manager. A
 * room id is passed on to the delegates that implement ChatRoomBinder, and logout is forwarded to
 * the logout delegate.
 */
package app.chat.settings

import chat2.PatientClinicsApi
import auth.presenter.LogoutPresenter
import chat3.ChatRoomBinder
import chatroom.mvp.ChatBlockPresenterImpl
import chatroom.mvp.ChatRoomPresenterImpl
import app.mvp.ErrorHandlingPresenter
import chat.notifications.ChatNotificationsPresenter
import app.rx.SubscriptionManager
import chatroom.mvp.ChatBlockView
import chatroom.mvp.ChatRoomView

class ChatSettingsPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager) :
        ErrorHandlingPresenter<Any>(),
        ChatRoomBinder {

    val chatRoomSettingsDelegate = ChatRoomPresenterImpl<ChatRoomView>(usecases, processor)
    val chatSettingsNotificationsStatusDelegate =
            ChatNotificationsPresenter<Any>(usecases, processor)
    val chatSettingsBlockerDelegate = ChatBlockPresenterImpl<ChatBlockView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Read from jsonConfig on every access rather than stored when the presenter is built.
     */
    val isBlockContainerHidden
        get() = jsonConfig.hideChatBlockClinic

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    // Forwards the room id to every delegate that is bound to a chat room
    override fun setChatRoom(roomId: Long) {

        // Entries of delegates that do not implement ChatRoomBinder are skipped.
        delegates
                .filterIsInstance(ChatRoomBinder::class.java)
                .forEach { it.setChatRoom(roomId) }
    }
}
