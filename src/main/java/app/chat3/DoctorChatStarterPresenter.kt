/*
 * Opens a chat room with a doctor, creating it on the server when no room id is known. The new id
 * arrives through onNext and is kept in chatRoomId. onComplete then checks the locally stored
 * access settings before opening the room. chatRoomId is saved and restored with the presenter
 * state, and subscribe2 shows progress while it reattaches to a pending request.
 */
package app.chat3

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribe
import app.mvp.subscribeToObservable
import app.rx.SubscriptionManager
import chat2.ChatApi
import io.realm.f1_2
import me.ondoc.data.models.DoctorUserAccessSettings
import seldeza.ApiException2

class DoctorChatStarterPresenter<View: DoctorChatStarterView> constructor(private val usecases: ChatApi, processor: SubscriptionManager) : BaseSingleObservableRxPresenter<View, Long>(processor), DoctorChatStarterPresenterView<View> {
    private var doctorId = -1L
    private var chatRoomId = -1L

    private val chatRoomIdStateKey = "CHAT_ROOM_ID_OUT_STATE"

    override fun showError(error: Throwable) {
        view?.onDoctorChatStarterProgress(false, error)
    }

    override fun subscribe2() {
        view?.onDoctorChatStarterProgress(true)

        subscribeToObservable<Long>(observableId = observableId, processor = this)
    }

    fun openOrCreateChatRoom() {
        // Any positive id counts as an existing room; the -1 default or 0 triggers creation.
        if (chatRoomId > 0)
            view?.openChatRoom(chatRoomId)
        else {
            view?.onDoctorChatStarterProgress(true)

            observableId = subscribe(usecases.createChatWithDoctor(doctorId), this)
        }
    }

    fun onChatRoomIdLoaded(chatRoomId: Long) {
        this.chatRoomId = chatRoomId
    }

    /**
     * Going back to -1 makes the next openOrCreateChatRoom create a room again.
     */
    fun resetChatRoomId() {
        chatRoomId = -1
    }

    override fun onComplete() {
        super.onComplete()

        val instantChatDisabled = f1_2.a().use { realm ->
            val chatAccessSettings = DoctorUserAccessSettings.findById(realm, doctorId)
            // Chat counts as disabled only when settings exist and have instant chat turned off;
            // missing settings let the room open.
            chatAccessSettings != null && !chatAccessSettings.isInstantChatEnabled
        }

        if (instantChatDisabled) {
            view?.onDoctorChatStarterProgress(false, ApiException2(2000))
        } else {
            view?.onDoctorChatStarterProgress(false)
            view?.openChatRoom(roomId = chatRoomId)
        }
    }

    override fun onNext(result: Long) {
        onChatRoomIdLoaded(chatRoomId = result)
    }

    override fun getState() = super.getState().apply {
        put(chatRoomIdStateKey, chatRoomId)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)

        // A missing or null saved entry keeps the current id.
        chatRoomId = (state?.get(chatRoomIdStateKey) as Long?) ?: chatRoomId
    }

    override fun setDoctorId(doctorId: Long) {
        this.doctorId = doctorId
    }
}
