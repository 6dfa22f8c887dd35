/*
 * Drives the chat room header and input state for one room, reading the room and the signed-in
 * family user from a Realm instance it holds for its whole life and closes in destroy. setChatRoom
 * stores the id and binds whatever room is already cached. loadRoom runs on the view's first start
 * and fetches the room through the repository; onComplete then rereads the room from Realm and
 * binds it again. bindRoom gives the view the name, type, access flags, anonymity, block state and
 * a one-time alert. The open-owner call dispatches on the cached room's type.
 */
package chat3

import app.mvp.BaseSingleObservableRxPresenter
import app.realm.cache.ChatRoomRepository
import app.realm.safeTransaction
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.realm.defaultRealmLazy
import me.ondoc.data.models.ChatAlertNotification
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.FamilyUserModel

class ChatRoomPresenter<T : ChatRoomView>(
        private val userLoggedIdProvider: UserIdSource,
        private val usecases: ChatRoomRepository,
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<T, Long>(processor), ChatRoomTag<T> {

    private val realm by defaultRealmLazy()

    private var roomId: Long = -1
    private var room: ChatRoomModel? = null

    private var isLoadingAllowed = true

    override fun showError(error: Throwable) {
        view?.setRequestProgress(false, error)
    }

    override fun subscribe() {
        view?.setRequestProgress(true)
        subscribe(observableId, this)
    }

    override fun onNext(result: Long) {
    }

    override fun setChatRoom(roomId: Long) {
        this.roomId = roomId
        clearRoom()
        room = realm.safeTransaction {
            ChatRoomModel.findById(realm, roomId)
        }
        bindRoom(room)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) {
            loadRoom()
        }
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun unbind() {
        clearRoom()
        super.unbind()
    }

    private fun clearRoom() {
        room = null
    }

    fun requestOpenRoom() {
        view?.openRoom(roomId)
    }

    fun updateInputAccess(isChatAvailable: Boolean) {
        val me = FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        // A missing user or access level counts as full edit access for writing
        val isWriteAllowed = isChatAvailable && (me?.chatAccessLevel ?: "edit") == "edit"
        // With level "read" and the chat available, writing is off and reading is on. Only
        // "denied" turns reading off.
        val isReadAllowed = (me?.chatAccessLevel ?: "edit") != "denied"
        view?.setInputAccess(isWriteAllowed && isLoadingAllowed, isReadAllowed && isLoadingAllowed)
    }

    fun openRoomOwner() {
        // Nothing happens until a room has been bound. A known room type without its owner record
        // also does nothing.
        val r = room ?: return
        when (r.type) {
            "doctor" -> {
                view?.openDoctor(r.doctor?.id ?: return)
            }
            "clinic" -> {
                view?.openClinic(r.clinic?.id ?: return)
            }
            "patient" -> {
                view?.openPatient(r.patient?.id ?: return)
            }
        }
    }

    fun unblockRoom() {
        realm.safeTransaction {
            ChatRoomModel.findById(realm, roomId)?.isBlockedByMe = false
        }
    }

    fun loadRoom() {
        // Ids of zero or below send no request; the progress indicator is cleared at once instead.
        if (roomId > 0) {
            view?.setRequestProgress(true)
            observableId = subscribe(usecases.getChatRoomById(roomId), this)
        } else {
            view?.setRequestProgress(false)
            isLoadingAllowed = true
        }
    }

    fun bindRoom(room: ChatRoomModel?) {
        // While the view is not ready, binding is skipped; a later setChatRoom or onComplete binds
        // again.
        if (room == null || !isViewReady) {
            return
        }
        val me = realm.safeTransaction {
            FamilyUserModel.findById(realm, userLoggedIdProvider.userIdValue)
        }
        view?.setRoomType(room.type)
        // Only doctor and clinic rooms get a name. A doctor room's input follows its availability
        // flag, while a clinic room that has a clinic always passes true.
        when (room.type) {
            "doctor" -> {
                val doctor = room.doctor
                if (doctor != null) {
                    view?.setRoomName(doctor.name + " " + doctor.surname)
                    updateInputAccess(room.isChatAvailable)
                } else {
                    view?.setRoomName(null)
                    updateInputAccess(false)
                }
            }
            "clinic" -> {
                val clinic = room.clinic
                if (clinic != null) {
                    view?.setRoomName(clinic.name)
                    updateInputAccess(true)
                } else {
                    view?.setRoomName(null)
                    updateInputAccess(false)
                }
            }
            else -> {
                view?.setRoomName(null)
                updateInputAccess(false)
            }
        }
        // File sending needs a positive room id and an explicit "edit" level. Unlike input access,
        // a missing user disables it here.
        view?.setFileSendEnabled(roomId > 0 && me?.chatAccessLevel == "edit")
        view?.setAnonymous(room.isAnonymous)
        view?.setBlocked(room.isBlockedByMe)
        val alert = room.alertNotification
        if (alert != null) {
            view?.showAlert(alert.text)
            // The alert is deleted after it is shown, so the next bind does not show it again.
            realm.safeTransaction {
                ChatAlertNotification.findById(realm, alert.id)?.deleteFromRealm()
            }
        }
    }

    override fun onComplete() {
        super.onComplete()
        view?.setRequestProgress(false)
        val room = realm.safeTransaction {
            ChatRoomModel.findById(realm, roomId)
        }
        this.room = room
        isLoadingAllowed = true
        bindRoom(room)
    }
}
