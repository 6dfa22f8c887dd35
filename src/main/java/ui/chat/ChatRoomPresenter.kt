package ui.chat

import app.bootstrap.DependencyAccess
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeFlowable
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.realm.ValidatedRealmChangeListener
import io.realm.defaultRealmLazy
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.data.PatientEndpoints

class ChatRoomPresenter<View : ChatRoomView>(
        processor: SubscriptionManager,
        userLoggedIdProvider: UserIdSource
) : BaseLoadPresenter<View, ChatRoomModel>(processor), ChatRoomContract<View> {

    private val userIdProvider: UserIdSource

    private val realm by defaultRealmLazy()

    private val endpoints: PatientEndpoints

    /**
     * -1 means unset; openChat and subscribeChatRoomByDoctor treat any id of zero or below as
     * unset.
     */
    private var doctorId: Long = -1
    private var chatRoomId: Long = -1
    private var chatRoom: ChatRoomModel? = null

    /**
     * The room fetched by doctor arrives here; storing its id lets onComplete open it.
     */
    override fun onNext(result: ChatRoomModel) {
        setChatRoom(result.id)
    }

    /**
     * Keeps the unread count on the view in step with Realm changes to the room.
     */
    private val listener = object : ValidatedRealmChangeListener<ChatRoomModel>() {
        override fun onModelChange(model: ChatRoomModel) {
            updateChatRoom(model)
        }
    }

    private var chatEnabled: Boolean = false

    init {
        this.endpoints = DependencyAccess.getPatientEndpoints()
        this.userIdProvider = userLoggedIdProvider
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        updateChatAccess()
        view?.setInputVisible(chatEnabled)
    }

    private fun updateChatAccess() {
        val user = FamilyUserModel.findById(realm, userIdProvider.userIdValue)
        // A user with no local record counts as denied.
        val chatAccessLevel = user?.chatAccessLevel ?: "denied"
        // Chat needs both the user's access level and the global config flag.
        chatEnabled = chatAccessLevel != "denied" && jsonConfig.isDoctorChatEnabled
    }

    override fun setChatRoom(roomId: Long) {
        this.chatRoomId = roomId
        subscribeChatRoom()
    }

    private fun subscribeChatRoom() {
        // Drop the previous room's listener first so only one room is observed.
        unsubscribeChatRoom()

        if (chatRoomId != -1L) {
            // findOrCreate may write, so it runs in a transaction; on failure roll back before
            // rethrowing so the Realm is not left mid-transaction.
            chatRoom = try {
                realm.beginTransaction()
                val model = ChatRoomModel.findOrCreate(realm, chatRoomId)
                realm.commitTransaction()
                model
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
            chatRoom?.addChangeListener(listener)
        }
    }

    private fun unsubscribeChatRoom() {
        chatRoom?.removeChangeListener(listener)
        chatRoom = null
    }

    override fun start() {
        super.start()
        // Re-sends the current unread count; updateChatRoom ignores it until the view is ready.
        updateChatRoom(chatRoom)
    }

    fun openChat() {
        // A known room opens at once; otherwise it is fetched by doctor and opened from
        // onComplete.
        if (chatRoomId > 0) {
            view?.openChatRoom(chatRoomId)
        } else {
            subscribeChatRoomByDoctor()
        }
    }

    fun subscribeChatRoomByDoctor() {
        // Without a doctor id no request is made, so openChat has no effect.
        if (doctorId > 0) {
            addSubscription(
                    subscribeFlowable(
                            endpoints.getChatRoomByDoctor(doctorId)
                                    .withIoSchedulers(),
                            this
                    )
            )
        }
    }

    fun updateChatRoom(updatedModel: ChatRoomModel?) {
        if (!this.isViewReady) {
            return
        }
        // Stored even when null, but only while the view is ready.
        this.chatRoom = updatedModel
        if (updatedModel == null) {
            return
        }
        view?.showUnreadCount(updatedModel.unreadCount)
    }

    override fun setDoctorId(doctorId: Long) {
        this.doctorId = doctorId
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun unbind() {
        // Removing the listener here stops Realm changes from calling updateChatRoom while
        // unbound.
        unsubscribeChatRoom()
        super.unbind()
    }

    override fun onComplete() {
        super.onComplete()
        // chatRoomId comes from onNext; if nothing was emitted it can still be -1.
        view?.openChatRoom(chatRoomId)
    }
}
