/*
 * Keeps chat messages in a local Realm store and sends them to the server through
 * PatientEndpoints, exposing each operation as a Flowable that emits a room or message id. A new
 * message is built with id -2 and a random hash, written to Realm to get its index, then posted
 * either as a plain message (sendMessage) or together with a room (createRoomAndSend). The hash
 * links the local row to the server copy: a successful send updates the row's creation time by
 * hash, and a failed one re-marks the row by hash with id -1 and a new failed index. File
 * operations first upload through FileUploadHelper and then send the returned FileModel list as a
 * message.
 */
package chat2

import android.content.ContentResolver
import android.net.Uri
import app.cache.ModelCacher
import app.patient.format.ChatRoomNotificationMapper
import seldeza.ApiException
import seldeza.DefaultErrorHolder
import app.datetime.DateTimeHelper
import app.realm.cache.ChatMessageRepository
import app.realm.cache.SessionRepository
import app.realm.cache.withIoSchedulers
import app.socket2.CardFieldErrors
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.realm.RealmList
import io.realm.getDefaultRealm
import me.ondoc.data.api.GsonProvider
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.ErrorResponseModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.FileUploadTarget
import me.ondoc.data.models.response.MarkMessagesReadResponseModel
import me.ondoc.patient.data.PatientEndpoints
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Every Realm access opens the default Realm with use and closes it in the same call, so only
 * detached copies made with copyFromRealm leave a method.
 */
class ChatRepositoryImpl(
        private val endpoints: PatientEndpoints,
        val countersInteractor: SessionRepository
): ChatMessageRepository {

    override fun attachFileMessage(roomId: Long, file: FileModel): Flowable<Long> {
        val message = buildMessage(roomId, files = listOf(file))
        // sendMessage runs the HTTP call at once when invoked, so defer delays it until
        // subscription.
        return Flowable.defer { sendMessage(endpoints, message) }
                .map(ChatMessageIdMapper::invoke)
                .withIoSchedulers()
    }

    /**
     * Looks the message up by hash, marks it pending, and resubmits it through createChatRoom
     * along with its room, emitting the resulting room's id.
     */
    override fun deleteMessage(roomId: Long, messageHash: String): Flowable<Long> {
        return Flowable.fromCallable { markHashPendingWithRoom(messageHash, roomId) }
                .flatMap {
                    createRoomAndSend(endpoints, it.first, it.second)
                }
                .doOnNext(SaveRoomAction::invoke)
                .map(ChatRoomIdMapper::invoke)
                .withIoSchedulers()
    }

    /**
     * Resends an existing message found by hash through newChatMessage; a missing hash fails the
     * stream with a not-found ApiException before any network call.
     */
    override fun getMessageByHash(roomId: Long, messageHash: String): Flowable<Long> {
        return Flowable.fromCallable { markHashPending(messageHash) }
                .flatMap { sendMessage(endpoints, it) }
                .doOnNext(SaveMessageAction::invoke)
                .doOnError(ClearRoomMessagesOnError(roomId))
                .map(MessageIdConstantMapper(roomId))
                .withIoSchedulers()
    }

    /**
     * The local copies are zipped with the upload result, so the next step receives both the temp
     * files and their uploaded models as one pair.
     */
    override fun saveFileFromUri(roomId: Long, targetDir: File, fileUri: Uri, contentResolver: ContentResolver): Flowable<Long> {
        return FileUploadHelper.copyToTempFilesAsync(targetDir, fileUri, contentResolver)
                .flatMap { Flowable.zip(
                        Flowable.just(it),
                        FileUploadHelper.uploadFileList(endpoints, FileUploadTarget.CHAT_MESSAGE, it),
                        BiFunction<List<File>, List<FileModel>, Pair<List<File>, List<FileModel>>> {
                            files, uploads -> files to uploads
                        }
                ) }
                .doOnNext(FileDeleter::invoke)
                .flatMap { createMessageFlow(roomId, files = it.second) }
                .flatMap { createRoomAndSend(endpoints, it.first, it.second) }
                .doOnNext(ChatRoomDeleter::invoke)
                .map(ChatRoomIdGetter::invoke)
                .withIoSchedulers()
    }

    /**
     * Unlike sendTextMessage, the text goes out through createChatRoom together with the stored
     * room.
     */
    override fun saveDraftMessage(roomId: Long, text: String): Flowable<Long> {
        return createMessageFlow(roomId, text = text)
                .flatMap { (room, message) -> createRoomAndSend(endpoints, room, message) }
                .doOnNext(SaveChatRoomAction::invoke)
                .map(ChatRoomIdMapper::invoke)
                .withIoSchedulers()
    }

    /**
     * Fetches a page of messages starting at the local confirmed count (or at 0), saves it, marks
     * incoming unread ones as read, then maps the page.
     */
    override fun getUnreadMessageCount(roomId: Long, withOffset: Boolean): Flowable<Int> {
        return Flowable.fromCallable { countRoomMessages(withOffset, roomId) }
                .flatMap { messageCount -> endpoints.getChatMessages(roomId, messageCount) }
                .doOnNext(SaveRoomMessagesAction(withOffset, roomId))
                .flatMap { messages ->
                    val unreadMessageIds = messages
                            .filter { !it.isRead && !it.isFromMe }
                            .map { it.id }
                    // With no unread ids, markMessagesRead2 completes without emitting, so a
                    // default Unit lets this zip still emit the page.
                    Flowable.zip(
                            Flowable.just(messages),
                            markMessagesRead2(unreadMessageIds, roomId).defaultIfEmpty(Unit),
                            BiFunction<List<ChatMessageModel>, Unit, List<ChatMessageModel>> {
                                messageList, _ -> messageList
                            }
                    )
                }
                .map(MessageListSizeMapper::invoke)
                .withIoSchedulers()
    }

    override fun shareFileFromUri(roomId: Long, targetDir: File, fileUri: Uri, contentResolver: ContentResolver): Flowable<Long> {
        return FileUploadHelper.copyToTempFilesAsync(targetDir, fileUri, contentResolver)
                .flatMap { uploadFilesAndCreateMessage(endpoints, roomId, it) }
                .map(ConstantLongFunction(roomId))
                .withIoSchedulers()
    }

    /**
     * Example: a room holding five confirmed messages, one pending (-2) and one failed (-1) gives
     * an offset of 5; distinct on hash keeps a duplicated row from being counted twice.
     */
    private fun countRoomMessages(withOffset: Boolean, roomId: Long): Long {
        var messageCount: Long = 0

        // Only messages known to the server (neither failed nor pending) count towards the offset
        if (withOffset) {
            messageCount = getDefaultRealm().use { realm ->
                realm
                        .where(ChatMessageModel.clazz)
                        .equalTo(ChatMessageModel::roomId.name, roomId)
                        .notEqualTo(ChatMessageModel::id.name, -1L)
                        .notEqualTo(ChatMessageModel::id.name, -2L)
                        .distinct(ChatMessageModel::hash.name)
                        .findAll()
                        .size
            }.toLong()
        }

        return messageCount
    }

    /**
     * Takes already-local files, uploads them, and sends the uploaded models through
     * createChatRoom; compare sendFileBatch, which sends through newChatMessage.
     */
    override fun sendFileList(roomId: Long, files: List<File>): Flowable<Long> {
        return FileUploadHelper.uploadFileList(endpoints, FileUploadTarget.CHAT_MESSAGE, files)
                .doOnNext(DeleteFileListAction(files))
                .flatMap { createMessageFlow(roomId, files = it) }
                .flatMap { createRoomAndSend(endpoints, it.first, it.second) }
                .doOnNext(SaveRoomAction::invoke)
                .map(ChatRoomIdMapper::invoke)
                .withIoSchedulers()
    }

    override fun sendTextMessage(roomId: Long, text: String): Flowable<Long> {
        // The Realm write runs inside fromCallable, so it happens on subscription rather than when
        // this method is called.
        return Flowable
                .fromCallable { saveTextMessage(roomId, text) }
                .flatMap { sendMessage(endpoints, it) }
                .doOnNext(SaveMessageAction::invoke)
                .doOnError(ClearRoomMessagesOnError(roomId))
                .map(MessageIdConstantMapper(roomId))
                .withIoSchedulers()
    }

    /**
     * Sends an already uploaded file through createChatRoom together with the stored room.
     */
    override fun sendFileMessage(roomId: Long, file: FileModel): Flowable<Long> {
        return createMessageFlow(roomId, files = listOf(file))
                .flatMap { (room, message) -> createRoomAndSend(endpoints, room, message) }
                .doOnNext(SaveRoomAction::invoke)
                .map(ChatRoomIdMapper::invoke)
                .withIoSchedulers()
    }

    /**
     * Sends through uploadFilesAndCreateMessage, which caches the message before posting it with
     * newChatMessage.
     */
    override fun sendFileBatch(roomId: Long, files: List<File>): Flowable<Long> {
        return uploadFilesAndCreateMessage(endpoints, roomId, files)
                .map(UnitToLongMapper(roomId))
                .withIoSchedulers()
    }

    /**
     * Not scheduled here; sendFileBatch and shareFileFromUri apply withIoSchedulers. The message
     * is cached before sending so that sendMessage and markMessageFailed can find its row by hash.
     */
    fun uploadFilesAndCreateMessage(endpoints: PatientEndpoints, roomId: Long, files: List<File>): Flowable<Unit> {
        return FileUploadHelper.uploadFileList(endpoints, FileUploadTarget.CHAT_MESSAGE, files)
                .doOnNext(DeleteFilesAction(files))
                .map {
                    buildMessage(roomId = roomId, files = it)
                            .apply {
                                // cacheModel returns the stored row, whose index replaces the
                                // Long.MIN_VALUE placeholder on the detached message.
                                getDefaultRealm().use {
                                    it.executeTransaction { realm ->
                                        index = ModelCacher.cacheModel(realm, this).index
                                    }
                                }
                            }
                }
                .flatMap { sendMessage(endpoints, it) }
                .doOnNext(SaveChatMessageAction::invoke)
                .doOnError(ClearRoomMessagesOnError(roomId))
                .map(ValidateMessageAction::invoke)
    }

    fun markMessagesRead2(messages: List<Long>, roomId: Long): Flowable<Unit> {
        // The source emits the id list at most once and then completes, so debounce never has a
        // second list to drop; an empty list emits nothing and no request is made.
        return Flowable.create<List<Long>>({
            if (messages.isNotEmpty()) {
                it.onNext(messages)
            }
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
                .debounce(1, TimeUnit.SECONDS)
                .flatMap {
                    // Pairs the requested ids with the server response so the following action
                    // sees both.
                    Flowable.zip(
                            Flowable.just(it),
                            endpoints.markMessagesRead(roomId, it),
                            BiFunction<List<Long>, MarkMessagesReadResponseModel, Pair<List<Long>, MarkMessagesReadResponseModel>> {
                                ids, response -> ids to response
                            }
                    )
                }
                .doOnNext(MarkMessagesReadAction(roomId, this))
                .map(MarkReadResultConsumer::invoke)
                .withIoSchedulers()
    }

    /**
     * Single-id form of markMessagesRead2.
     */
    override fun markMessageRead(message: Long, roomId: Long): Flowable<Unit> {
        return markMessagesRead2(listOf(message), roomId)
    }

    /**
     * Emits Unit for each typing notification the endpoint returns.
     */
    override fun iAmTyping(roomId: Long): Flowable<Unit> {
        return endpoints.iAmTyping(roomId)
                .map(UnitConsumer::invoke)
                .withIoSchedulers()
    }

    /**
     * Builds a detached model only; nothing is stored until a caller runs it through ModelCacher.
     */
    fun buildMessage(roomId: Long? = null, text: String? = null, files: List<FileModel>? = null): ChatMessageModel {
        return ChatMessageModel().apply {
            // -2 marks a message not yet confirmed by the server
            id = -2L
            // Placeholder; callers overwrite it with the index assigned by ModelCacher.cacheModel.
            index = Long.MIN_VALUE
            // The random hash is the only key used to find this row again and is also sent to the
            // server.
            hash = UUID.randomUUID().toString()
            // A null room id is stored as -1.
            this.roomId = roomId ?: -1
            // The !! throws if the formatter returns null for the current date.
            createdAt = DateTimeHelper.formatIsoDateTime(Date())!!
            isFromMe = true
            isRead = false
            this.text = text
            // An empty or null list is stored as null, so senders pass null file ids rather than
            // an empty list.
            this.files = if (files.isNullOrEmpty()) null else RealmList<FileModel>().apply { files.forEach { add(it) } }
        }
    }

    /**
     * Puts an existing message back into the pending state inside one transaction and returns a
     * detached copy for sending.
     */
    private fun markHashPending(messageHash: String): ChatMessageModel {
        val message = getDefaultRealm().use {
            var message: ChatMessageModel? = null
            it.executeTransaction { realm ->
                message = ChatMessageModel.findByHash(realm, messageHash)?.let {
                    // Index is one less than getFirstIndex for the room with -2, so the resent
                    // message sorts ahead of that value.
                    it.index = ChatMessageModel.getFirstIndex(realm, it.roomId, -2L) - 1
                    it.id = -2L
                    it.creationTime = Date().time
                    realm.copyFromRealm(it)
                }
            }
            return@use message
        }

        // A hash with no stored message becomes a not-found ApiException, which fromCallable turns
        // into onError.
        return message ?: throw ApiException(CardFieldErrors.messageNotFound(DefaultErrorHolder))
    }


    /**
     * Called from sendMessage on any thrown failure; if no row has the message's hash, the query
     * still runs but nothing is changed.
     */
    fun markMessageFailed(message: ChatMessageModel) {
        getDefaultRealm().use {
            it.executeTransaction { realm ->
                val originalMessage = ChatMessageModel.findByHash(realm, message.hash)
                // A failed message goes one below the lowest failed index in the room. With no
                // failed messages yet, the first one gets -3221225471, the next -3221225472, and
                // so on.
                val highestFailedIndex = realm.where(ChatMessageModel.clazz)
                        .equalTo(ChatMessageModel::roomId.name, message.roomId)
                        .equalTo(ChatMessageModel::id.name, -1L)
                        .min(ChatMessageModel::index.name) as Long? ?: -3221225470L

                // -1 marks a message that failed to send
                originalMessage?.apply {
                    this.id = -1L
                    // Placing each newly failed message one below the current minimum keeps failed
                    // messages in the order they failed.
                    this.index = highestFailedIndex - 1
                }
            }
        }
    }

    /**
     * Same as markHashPending, but the index is exactly getFirstIndex with no -1 offset, and the
     * room is loaded and copied in the same Realm session.
     */
    private fun markHashPendingWithRoom(messageHash: String, roomId: Long): Pair<ChatRoomModel, ChatMessageModel> {
        val (room, message) = getDefaultRealm().use {
            var message: ChatMessageModel? = null
            it.executeTransaction { realm ->
                message = ChatMessageModel.findByHash(realm, messageHash)?.let {
                    it.index = ChatMessageModel.getFirstIndex(realm, it.roomId, -2L)
                    it.id = -2L
                    it.creationTime = Date().time
                    realm.copyFromRealm(it)
                }
            }
            val room: ChatRoomModel? = it.copyFromRealm(ChatRoomModel.findById(it, roomId))
            return@use Pair(room, message)
        }
        // Either a missing message or a missing room ends in the same not-found ApiException.
        if (message == null || room == null) {
            throw ApiException(CardFieldErrors.messageNotFound(DefaultErrorHolder))
        }
        return room to message
    }

    /**
     * Stores a new text message and returns the detached model carrying its assigned index.
     */
    private fun saveTextMessage(roomId: Long, text: String) =
            buildMessage(roomId = roomId, text = text)
                    .apply {
                        getDefaultRealm().use {
                            it.executeTransaction { realm ->
                                index = ModelCacher.cacheModel(realm, this).index
                            }
                        }
                    }

    /**
     * Wrapped in fromCallable, so the Realm write and room lookup happen on subscription; an
     * exception thrown there becomes onError.
     */
    fun createMessageFlow(
            roomId: Long,
            text: String? = null,
            files: List<FileModel>? = null
    ): Flowable<Pair<ChatRoomModel, ChatMessageModel>> =
            Flowable.fromCallable { saveMessageWithRoom(roomId, text, files) }

    /**
     * The message is written before the room is read, so when the room is missing the !! below
     * throws but the message stays cached.
     */
    private fun saveMessageWithRoom(roomId: Long, text: String?, files: List<FileModel>?) =
            getDefaultRealm().use {
                val message = buildMessage(roomId = roomId, text = text, files = files)
                it.executeTransaction { realm ->
                    message.index = ModelCacher.cacheModel(realm, message).index
                }
                val room = it.copyFromRealm(ChatRoomModel.findById(it, roomId))!!
                return@use room to message
            }

    /**
     * Doctor and clinic ids come from the stored room and may be null; the response then passes
     * through ChatRoomNotificationMapper and MergeChatRoomTransaction with the local room and
     * message.
     */
    fun createRoomAndSend(
            endpoints: PatientEndpoints,
            room: ChatRoomModel,
            message: ChatMessageModel
    ) : Flowable<ChatRoomModel> = endpoints.createChatRoom(
            room.doctor?.id,
            room.clinic?.id,
            message.hash,
            message.text,
            message.files?.map { it.id }
    )
            .flatMap(ChatRoomNotificationMapper(endpoints))
            .map(MergeChatRoomTransaction(room, message))

    /**
     * Runs the request synchronously on the calling thread and returns a finished Flowable (just
     * or error), not a lazy one.
     */
    fun sendMessage(endpoints: PatientEndpoints, message: ChatMessageModel): Flowable<ChatMessageModel> {
        try {
            return endpoints.newChatMessage(
                    message.roomId,
                    message.hash,
                    message.text,
                    message.files?.map { it.id }
            ).execute().let { response ->
                if (response.code() in 200..299) {
                    // A 2xx response with no body returns the 1502 error directly from the
                    // function, so the catch below is skipped and the row is not marked failed.
                    return@let response.body()?.apply { cacheTransform() }
                            ?: return Flowable.error(ApiException(1502))
                } else {
                    // A non-2xx response whose error body cannot be parsed into ErrorResponseModel
                    // falls back to ApiException(1500).
                    val error = try {
                        ApiException(errorMessage = GsonProvider.gson().fromJson(response.errorBody()?.string(), ErrorResponseModel::class.java).first())
                    } catch (e: Throwable) {
                        ApiException(1500)
                    }
                    // Thrown rather than returned so that the outer catch marks the message
                    // failed.
                    throw error
                }
            }.let { storedMessage ->
                getDefaultRealm().use {
                    // Only the creation time from the server is written back to the cached row
                    // found by hash.
                    it.executeTransaction { realm ->
                        ChatMessageModel.findByHash(realm, storedMessage.hash)
                                ?.let { message ->
                                    message.creationTime = storedMessage.creationTime
                                }
                    }
                }
                // The emitted model keeps the local index and room id instead of the values from
                // the server.
                storedMessage.index = message.index
                storedMessage.roomId = message.roomId
                return Flowable.just(storedMessage)
            }
        } catch (error: Throwable) {
            // Any exception from the request, error parsing or the Realm update marks the local
            // row failed before the error is emitted.
            markMessageFailed(message)
            return Flowable.error(error)
        }
    }
}
