/*
 * Keeps a chat room header in step with the room stored in Realm: name, avatar, block and
 * notification flags, and the profile it can open. setChatRoom finds the room in a lazily opened
 * Realm and attaches a change listener, so each stored change reruns updateRoomView. start reruns
 * it as well, because updates are dropped while the view is not ready. On the first viewIsReady,
 * loadRoom asks the repository for the room by id. unbind detaches the listener and destroy closes
 * the Realm.
 */
package chatroom.mvp

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.observeWith
import app.realm.cache.ChatRoomRepository
import app.rx.SubscriptionManager
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.f1_2
import kotlin.Lazy
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.patient.data.models.getThumbUri

class ChatRoomPresenterImpl<View : ChatRoomView>(
        private val usecases: ChatRoomRepository,
        processor: SubscriptionManager) :
        BaseSingleObservableRxPresenter<View, Long>(processor),
        ChatRoomPresenter<View> {

    /**
     * The room being observed; replaced in setChatRoom and cleared in unbind.
     */
    private var chatRoom: ChatRoomModel? = null
    private var roomId = -1L
    /**
     * roomType and entityId are filled by updateRoomView and read by publishProfile.
     */
    private var roomType = ""
    private var entityId = -1L

    /**
     * Opened on the first getRealm call and shared by setChatRoom and destroy.
     */
    private val realm: Lazy<Realm> = f1_2.b()
    /**
     * Held as a single instance so removeRoomListener can detach exactly the listener that
     * setChatRoom attached.
     */
    private val changeListener = object : RealmChangeListener<ChatRoomModel> {
        override fun onChange(model: ChatRoomModel) {
            updateRoomView(model)
        }
    }

    private fun getRealm(): Realm = realm.value

    override fun setChatRoom(roomId: Long) {
        this.roomId = roomId

        // Detaching first stops changes to a previously bound room from redrawing the view.
        removeRoomListener()

        val db = getRealm()
        // The lookup runs inside a transaction that is then committed; on any error, a still-open
        // transaction is cancelled and the error is rethrown.
        val model = try {
            db.beginTransaction()
            val found: ChatRoomModel? = ChatRoomModel.findById(db, roomId)
            db.commitTransaction()
            found
        } catch (e: Throwable) {
            if (db.isInTransaction) {
                db.cancelTransaction()
            }
            throw e
        }

        chatRoom = model
        // A room that is not found gets no listener and chatRoom stays null, so nothing is drawn.
        model?.addChangeListener(changeListener)

        updateRoomView(chatRoom)
    }

    private fun removeRoomListener() {
        chatRoom?.removeChangeListener(changeListener)
        chatRoom = null
    }

    /**
     * Synchronized because it is called from the change listener as well as from setChatRoom and
     * start.
     */
    @Synchronized
    private fun updateRoomView(room: ChatRoomModel?) {
        // Calls made before the view is ready are dropped, and start later redraws from chatRoom.
        if (!isViewReady) {
            return
        }

        if (room == null) {
            return
        }

        roomType = room.type
        // Reset on every redraw so that a profile id from an earlier room never carries over.
        entityId = -1L

        when (roomType) {
            "patient" -> {
                val patient = room.patient

                if (patient != null) {
                    val name = patient.name
                    val surname = patient.surname

                    // Order is surname, name, then patronymic if present: surname S, name N and
                    // patronymic P give "S N P". If only one part is set, that part alone is
                    // shown; if neither is set, showUnknownType is called.
                    if (!name.isNullOrEmpty() && !surname.isNullOrEmpty()) {
                        var fullName = surname + " " + name
                        if (!patient.patronymic.isNullOrEmpty()) {
                            fullName += " " + patient.patronymic
                        }

                        view?.setName(fullName)
                    } else if (!name.isNullOrEmpty()) {
                        view?.setName(name)
                    } else if (!surname.isNullOrEmpty()) {
                        view?.setName(surname)
                    } else {
                        view?.showUnknownType(roomType)
                    }

                    // The avatar is shown for any non-null patient, even when no name was set; a
                    // null patient gets neither a name nor showUnknownType.
                    view?.showAvatar(room.type, patient.getThumbUri())
                }
            }
            "doctor" -> {
                val doctor = room.doctor

                if (doctor != null) {
                    // Only doctor and clinic rooms set entityId; other rooms leave it at -1.
                    entityId = doctor.id
                    view?.setName(doctor.name + " " + doctor.surname)
                    view?.showAvatar(room.type, doctor.getThumbUri())
                } else {
                    view?.showUnknownType(roomType)
                }
            }
            "clinic" -> {
                val clinic = room.clinic

                if (clinic != null) {
                    entityId = clinic.id
                    view?.setName(clinic.name)
                    view?.showAvatar(room.type, clinic.getThumbUri())
                } else {
                    view?.showUnknownType(roomType)
                }
            }
            else -> view?.showUnknownType(roomType)
        }

        // Block and notification flags are pushed for every room type, including unknown ones.
        view?.setBlockedByMe(room.isBlockedByMe)
        view?.setNotificationsEnabled(room.notificationsEnabled)
    }

    override fun showError(error: Throwable) {
        view?.showError(error)
    }

    override fun subscribe2() {
        subscribe(getObservableId(), this)
    }

    override fun onNext(result: Long) {
        handleResult(result)
    }

    /**
     * Redraws the cached room, covering updates that were skipped while the view was not ready.
     */
    override fun start() {
        super.start()
        updateRoomView(chatRoom)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // The repository fetch runs only on the first start, not when the view attaches again
        // later.
        if (isFirstStart) {
            loadRoom()
        }
    }

    fun publishRoomId() {
        view?.showRoomId(roomId)
    }

    fun publishProfile() {
        // -1 means no doctor or clinic was resolved, so there is no profile to show.
        if (entityId == -1L) {
            return
        }
        view?.showProfile(roomType, entityId)
    }

    fun loadRoom() {
        // Ids of zero or below, including the -1 default, skip the fetch; otherwise the call is
        // stored so subscribe2 can reattach to it.
        if (roomId > 0) {
            setObservableId(observeWith(usecases.getChatRoomById(roomId), this))
        }
    }

    override fun unbind() {
        // The listener is removed and chatRoom is cleared before the base unbind, so a later start
        // draws nothing until setChatRoom runs again.
        removeRoomListener()
        super.unbind()
    }

    override fun destroy() {
        // If the Realm was never used, getRealm opens it through the Lazy here and it is then
        // closed.
        getRealm().close()
        super.destroy()
    }

    fun handleResult(result: Long) {
    }

}
