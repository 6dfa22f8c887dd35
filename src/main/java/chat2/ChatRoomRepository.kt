/*
 * Keeps the local Realm cache of chat rooms in step with the patient server. Most methods call an
 * endpoint and then write the result, or a flag change, into the cache inside a transaction, and
 * each one returns a Flowable ending in withIoSchedulers. Rooms that are fetched are cached and
 * their last message is refreshed. Archiving marks the room locally first and undoes the mark on
 * error. When the server answers 404 for a doctor or clinic room, a local room under an unused
 * negative id is created instead.
 */
package chat2

import app.extensions.toNegativeIfPositive
import app.cache.cacheInNewTransaction
import app.cache.cacheModel
import app.patient.format.ChatRoomNotificationMapper
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.realm.f1_2
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatNotificationSettingsRequest
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.RxEmpty
import me.ondoc.data.models.response.AdditionalDoctorInfoResponseModel
import me.ondoc.patient.data.PatientEndpoints
import app.realm.cache.countByClassFlowable
import app.realm.cache.mapResponseBody
import app.realm.cache.withIoSchedulers
import retrofit2.HttpException
import java.util.Random
import java.util.concurrent.TimeUnit

class ChatRoomRepository(
    private val endpoints: PatientEndpoints
) : ChatApi {

    /**
     * When withOffset is false, every cached room is deleted before anything else runs, so the
     * count and fetch that follow start from an emptied cache.
     */
    override fun getUnreadChatRoomCount(withOffset: Boolean): Flowable<Int> = Flowable.fromCallable {
        if (!withOffset) {
            f1_2.a().use { realm ->
                realm.executeTransaction {
                    ChatRoomModel
                        .findAll(it)
                        .deleteAllFromRealm()
                }
            }
        }
    }.flatMap {
        // The value emitted by countByClassFlowable is passed to getChatRooms as the page offset.
        countByClassFlowable(withOffset, ChatRoomModel.clazz)
    }.flatMap { offset ->
        endpoints.getChatRooms(offset = offset)
    }.doOnNext { list ->
        f1_2.a().use { realm ->
            realm.executeTransaction {
                // Each room is cached and its last message refreshed in one transaction, so a
                // failure rolls back the whole page.
                for (model in list) {
                    it.cacheModel(model)
                    it.refreshRoomLastMessage(model.id)
                }
            }
        }
    }.map {
        // Emits the size of the page just fetched, not a count read back from the cache.
        it.size
    }.withIoSchedulers()

    /**
     * Sets the archived flag at once so the UI can react before the server call.
     */
    override fun archiveChatRoom(roomId: Long): Flowable<Unit> = Flowable.fromCallable {
        f1_2.a().use { realm ->
            realm.executeTransaction {
                ChatRoomModel.findById(it, roomId)?.isArchived = true
            }
        }
    }.delay(512, TimeUnit.MILLISECONDS)
    .flatMap {
        // The server call starts only after the 512 ms delay following the local flag change.
        endpoints.archiveChatRoom(roomId)
    }.defaultIfEmpty(Unit)
    .map { }
    .doOnComplete {
        f1_2.a().use { realm ->
            realm.executeTransaction {
                // On success the room and all its cached messages are removed from the cache.
                ChatRoomModel.findById(it, roomId)?.deleteFromRealm()
                ChatMessageModel.findAll(it, roomId).deleteAllFromRealm()
            }
        }
    }.doOnError {
        f1_2.a().use { realm ->
            realm.executeTransaction {
                // On failure the optimistic flag is reset, so the room shows again as not
                // archived.
                ChatRoomModel.findById(it, roomId)?.isArchived = false
            }
        }
    }.withIoSchedulers()

    /**
     * defaultIfEmpty makes sure the doOnNext below runs, and a value is emitted, even if the
     * endpoint completes without an item.
     */
    override fun blockChatRoom(roomId: Long): Flowable<Unit> = endpoints
        .blockChatRoom(roomId)
        .defaultIfEmpty(Unit)
        .doOnNext {
            f1_2.a().use { realm ->
                realm.executeTransaction {
                    ChatRoomModel.findById(it, roomId)?.isBlockedByMe = true
                }
            }
        }.map {
            Unit
        }.withIoSchedulers()

    /**
     * The fetched room passes through ChatRoomNotificationMapper both before and after the
     * doctor-info zip.
     */
    override fun getChatRoomById(roomId: Long): Flowable<Long> = endpoints
        .getChatRoomById(roomId)
        .flatMap(ChatRoomNotificationMapper(endpoints))
        .flatMap { room ->
            val doctorId = room.doctor?.id
            val roomFlowable = Flowable.just(room)
            // Only doctor rooms ask the server; other rooms count as chat enabled
            val additionalDoctorInfo = if (room.type == "doctor" && doctorId != null) {
                endpoints.getAdditionalDoctorInfo(id = doctorId)
            } else {
                Flowable.just(AdditionalDoctorInfoResponseModel(isInstantChatEnabled = true))
            }

            // zip pairs the single room with the single info item, copying isInstantChatEnabled
            // into isChatAvailable; a non-doctor room therefore always gets true.
            Flowable.zip(
                roomFlowable,
                additionalDoctorInfo,
                BiFunction { roomItem: ChatRoomModel, additionalData: AdditionalDoctorInfoResponseModel ->
                    roomItem.isChatAvailable = additionalData.isInstantChatEnabled
                    roomItem
                }
            )
        }
        .flatMap(ChatRoomNotificationMapper(endpoints))
        .doOnNext { room ->
            f1_2.a().use { realm ->
                realm.executeTransaction {
                    it.cacheModel(room)
                    it.refreshRoomLastMessage(room.id)
                }
            }
        }.map {
            // Callers get only the id; they read the room itself from the cache.
            it.id
        }.withIoSchedulers()

    /**
     * The cache is written only after the server has accepted the new setting.
     */
    override fun setChatEnabled(chatId: Long, isEnabled: Boolean): Flowable<Long> = endpoints
        .updateChatNotificationsSettings(id = chatId, request = ChatNotificationSettingsRequest(isEnabled = isEnabled))
        .mapResponseBody { RxEmpty() }
        .map {
            f1_2.a().use { realm ->
                realm.executeTransaction {
                    // The room is copied out of Realm, changed and cached again, rather than
                    // edited in place.
                    it.copyFromRealm(ChatRoomModel.findById(it, chatId)!!)?.also { room ->
                        room.notificationsEnabled = isEnabled
                        it.cacheModel(room)
                    }
                }
            }
            chatId
        }.withIoSchedulers()

    override fun reportChatRoom(roomId: Long, reason: String, text: String): Flowable<Unit> = endpoints
        .reportChatRoom(chatId = roomId, reason = reason, text = text)
        .defaultIfEmpty(Unit)
        .map { }.withIoSchedulers()

    /**
     * zip waits for both the room and the doctor info; an error from either ends in the -1
     * fallback below.
     */
    override fun createChatWithDoctor(doctorId: Long): Flowable<Long> = Flowable.zip(
        endpoints
            .getChatRoomByDoctor(id = doctorId)
            .flatMap(ChatRoomNotificationMapper(endpoints))
            .doOnNext { it.cacheInNewTransaction() }
            .onErrorResumeNext { t: Throwable ->
                // No room on the server yet: create a local one under a free negative id
                if (t is HttpException && t.code() == 404) {
                    // The 404 branch opens its own transaction and commits it by hand, so a
                    // failure can be rolled back in the catch.
                    val random = Random()
                    f1_2.a().use { realm ->
                        realm.beginTransaction()
                        val room = try {
                            var id: Long
                            // Repeats until the id matches no cached room, so the local room never
                            // overwrites an existing one.
                            do {
                                id = random.nextLong().toNegativeIfPositive()
                            } while (ChatRoomModel.findById(realm, id) != null)
                            val managedRoom = realm.copyToRealm(ChatRoomModel().also { it.id = id })
                            managedRoom.type = "doctor"
                            // The doctor is looked up in the cache only, so it stays null if that
                            // doctor was never cached.
                            managedRoom.doctor = DoctorModel.findById(realm, doctorId)
                            managedRoom.isChatAvailable = true
                            realm.commitTransaction()
                            managedRoom
                        } catch (e: Throwable) {
                            // Cancels only when the transaction is still open, i.e. the failure
                            // happened before the commit, and then rethrows so the outer fallback
                            // applies.
                            if (realm.isInTransaction) {
                                realm.cancelTransaction()
                            }
                            throw e
                        }
                        // A detached copy is emitted, so the managed object is not used after the
                        // realm is closed.
                        Flowable.just(realm.copyFromRealm(room))
                    }
                } else {
                    Flowable.error<ChatRoomModel>(t)
                }
            },
        endpoints
            .getAdditionalDoctorInfo(id = doctorId)
            .doOnNext { data ->
                data.accessSettings?.also {
                    // The access settings are cached under the doctor id and carry the instant
                    // chat flag from the same response.
                    it.id = doctorId
                    it.isInstantChatEnabled = data.isInstantChatEnabled
                    it.cacheInNewTransaction()
                }
            },
        BiFunction { chatRoom: ChatRoomModel, _: AdditionalDoctorInfoResponseModel ->
            chatRoom
        }
    ).map { it.id }
        .onErrorResumeNext(Flowable.just(-1L)).withIoSchedulers()

    /**
     * Same flow as blockChatRoom, but it clears the blocked flag.
     */
    override fun unblockChatRoom(roomId: Long): Flowable<Unit> = endpoints
        .unblockChatRoom(roomId)
        .defaultIfEmpty(Unit)
        .doOnNext {
            f1_2.a().use { realm ->
                realm.executeTransaction {
                    ChatRoomModel.findById(it, roomId)?.isBlockedByMe = false
                }
            }
        }.map {
            Unit
        }.withIoSchedulers()

    /**
     * Same flow as createChatWithDoctor without the doctor-info zip; any error not handled below
     * ends as -1.
     */
    override fun createChatWithClinic(clinicId: Long): Flowable<Long> = endpoints
        .getChatRoomByClinic(id = clinicId)
        .flatMap(ChatRoomNotificationMapper(endpoints))
        .doOnNext { it.cacheInNewTransaction() }
        .onErrorResumeNext { t: Throwable ->
            // No room on the server yet: create a local one under a free negative id
            if (t is HttpException && t.code() == 404) {
                val random = Random()
                f1_2.a().use { realm ->
                    realm.beginTransaction()
                    val room = try {
                        var id: Long
                        do {
                            // Negates positive values, so 42 becomes -42 while -7 and 0 stay as
                            // they are.
                            id = random.nextLong().let {
                                when {
                                    it > 0 -> -it
                                    else -> it
                                }
                            }
                        } while (ChatRoomModel.findById(realm, id) != null)
                        val managedRoom = realm.copyToRealm(ChatRoomModel().also { it.id = id })
                        managedRoom.type = "clinic"
                        // Unlike the doctor case, findOrCreate is used here, so the room always
                        // gets a clinic entry.
                        managedRoom.clinic = ClinicModel.findOrCreate(realm, clinicId)
                        managedRoom.isChatAvailable = true
                        realm.commitTransaction()
                        managedRoom
                    } catch (e: Throwable) {
                        if (realm.isInTransaction) {
                            realm.cancelTransaction()
                        }
                        throw e
                    }
                    Flowable.just(realm.copyFromRealm(room))
                }
            } else {
                Flowable.error<ChatRoomModel>(t)
            }
        }.map { it.id }
        .onErrorResumeNext(Flowable.just(-1L)).withIoSchedulers()
}
