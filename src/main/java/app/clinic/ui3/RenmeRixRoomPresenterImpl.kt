/*
 * Opens a chat with a clinic, reusing a room id already obtained for that clinic or requesting a
 * new one. onGoToRenmeRixRoom checks the logged-in user's chat access level, then the Edna config
 * flag, then the cached roomId, and only then calls createChatWithClinic. onNext stores the
 * returned id, and onComplete shows that room. The room id is cleared when the clinic changes and
 * is kept across state save and restore.
 */
package app.clinic.ui3

import app.mvp.BaseSingleObservableRxPresenter
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.ChatApi
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.platform.config.ext.isEdnaChatEnabled
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RenmeRixRoomPresenterImpl<View : RenmeRixRoomView>(
        private val userLoggedIdProvider: UserIdSource,
        private val usecases: ChatApi,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Long>(processor),
        RenmeRixRoomPresenter<View>, KoinComponent {

    private val chatRoomIdStateKey = "CHAT_ROOM_ID_OUT_STATE"
    private val realm: Realm by f1_2.b()
    private var clinicId = -1L
    private var roomId = -1L
    val chatRepository: Navigator by inject()

    fun setRoomId(result: Long) {
        roomId = result
    }

    fun resetRoomId() {
        roomId = -1L
    }

    override fun setClinicId(clinicId: Long) {
        this.clinicId = clinicId
        roomId = -1L
    }

    override fun onGoToRenmeRixRoom(clinicId: Long?) {
        // A null argument or a different clinic discards the cached room: with room 42 cached for
        // clinic 7, passing 7 shows room 42 again, while passing 8 requests a new room.
        if (clinicId == null || clinicId != this.clinicId) resetRoomId()

        val user = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        // A missing user or level counts as "view" and is let through; only "denied" is stopped
        // here.
        val level = user?.chatAccessLevel ?: "view"

        if (level == "denied") {
            view?.showChatDenied()
        } else if (isEdnaChatEnabled(jsonConfig)) {
            chatRepository.navigate(Screen.Main.Chat.Edna.Open)
        } else if (roomId > 0) {
            view?.showChatRoom(roomId)
        } else {
            view?.onRenmeRixStarterProgress(true)
            addSubscription(
                    subscribe(usecases.createChatWithClinic(clinicId ?: this.clinicId).withIoSchedulers(), this)
            )
        }
    }

    override fun subscribe2() {
        view?.onRenmeRixStarterProgress(true)
        resubscribe(observableId, this)
    }

    override fun onNext(type: Long) {
        setRoomId(type)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onRenmeRixStarterProgress(false)
        view?.showChatRoom(roomId)
    }

    override fun showError(error: Throwable) {
        view?.onRenmeRixStarterProgress(false, error)
    }

    override fun getState(): HashMap<String, Any?> {
        val state = super.getState()
        state[chatRoomIdStateKey] = roomId
        return state
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        // Keeps the current roomId when the state is null or lacks the key.
        roomId = state?.get(chatRoomIdStateKey) as Long? ?: roomId
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }
}
