/*
 * Keeps one socket connection per signed-in profile and routes each incoming message, by its
 * "event" field, to a handler that either caches chat rooms and messages in Realm or re-sends the
 * payload as a local broadcast. The usual path is connect() → startConnection() →
 * initializeConnection(), after which onConnected() sends the register message and onRegister
 * records the profile id. A main-thread Handler drives three timers: a 30-second ping broadcast, a
 * 5-minute check that tears the service down unless a pong arrives, and a 60-second self-destruct
 * started by stop(). The self-destruct waits while the shared pendingTasks counter is above zero,
 * so any handler that changes that counter must both increment and decrement it.
 */
package app.socket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cache.cacheModel
import chat2.refreshRoomLastMessage
import app.config2.AppBuildConfig
import app.datetime.DateTimeHelper
import app.logging.Loggable
import app.logging.Logger
import app.rx.LoggingFlowableSubscriber
import app.socket2.SocketClient
import app.socket2.SocketConfig
import app.socket2.SocketListener
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.api.getDefaultGson
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.ChatRoomModel
import me.ondoc.data.models.PatientModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The context is used only to get the LocalBroadcastManager; chest supplies the auth token, both
 * for the hasAuthToken check in connect() and for the register message.
 */
class SocketService(

    private val context: Context,
    private val chest: KeyValueStorage

) : CallConnection, SocketListener, Loggable, KoinComponent {
    
    /**
     * The extension helpers mapRecipientStream and mapPongMessageIds log through this companion
     * rather than through the instance; its tag is the simple name of CallConnection.
     */
    companion object : Loggable {

        override val logEnabled: Boolean = true
        override val loggerTag: String = CallConnection::class.java.simpleName
    }

    override val logEnabled: Boolean = true

    /**
     * startConnection sets IN_PROGRESS and destroy sets DESTROYED. STOPPING is set only just
     * before a destroy() call, which replaces it at once, so connect() handles STOPPING and
     * DESTROYED the same way.
     */
    private var state = ServiceState.IDLE

    // Profile the socket was registered for, -1 while not registered
    private var profileId: Long = -1L

    /**
     * Read on registration, in shouldReconnect and in the register message, so whichever profile
     * is current at each of those moments is the one used.
     */
    private val profile: UserIdSource by inject()
    private val broadcastManager by lazy { LocalBroadcastManager.getInstance(context) }

    // Listeners answer each ping with a pong, which postpones the shutdown check
    private val pongReceiver by lazy {
        // Each pong restarts the 5-minute reconnectTask timer, so the service stays up only while
        // some listener keeps answering the pings.
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                scheduleCheck()
            }
        }
    }


    /**
     * Built on first access and reused for the whole object lifetime, across destroy and restart;
     * initializeConnection calls on() and open() on this same instance again. The type converter
     * returns the "event" string, which is the key looked up in eventHandlers. A message with no
     * "event" field makes the converter throw.
     */
    val socket by lazy {
        SocketClient<JsonObject>(
            url = get<AppBuildConfig>().hostSocket,
            config = SocketConfig(
                messageRawConverter = SocketConfig.gsonParser,
                messageTypeConverter = { message: JsonObject -> message.get("event").asString },
                logEnabled = true
            )
        )
    }

    // Number of socket events still being processed; self-destruction waits until it reaches zero
    private val pendingTasks = AtomicInteger(0)

    /**
     * Must stay lazy: the handler properties are declared further down, and Kotlin runs property
     * initializers in order, so an eager map would capture them before they are set.
     */
    val eventHandlers: Map<String, (JsonObject) -> Unit> by lazy {
        mapOf(
            "register" to onRegister,
            "error" to onError,
            "chat__new_message" to onNewMessage,
            "chat__read_message" to onMessagesRead,
            "chat__iamtyping" to onTyping,
            "chat__change_anonymous" to onAnonymityChanged,
            "chat__alert" to onAlert,
            "ping" to onPing,
            "doctors_online.quick_appointment_queue.created" to onQueueCreated,
            "doctors_online.quick_appointment_queue.completed" to onQueueCompleted,
            "doctors_online.quick_appointment_queue.canceled" to onQueueCanceled,
            "inner_appointment_event__started" to onEventStarted,
            "inner_appointment_event__completed" to onEventCompleted,
            "inner_appointment_event__canceled" to onEventCanceled,
            "inner_appointment_event__upcoming" to onEventUpcoming,
            "feed__updated" to onFeedUpdated
        )
    }

    /**
     * All three timer runnables post here, so state changes made by pingTask, reconnectTask and
     * selfDestructTask run on the main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Registered at construction, while state is still IDLE, so pongs are counted even before
     * startConnection runs.
     */
    init {
        // Registered at construction and again by restartConnection(); destroy() unregisters it.
        broadcastManager.registerReceiver(pongReceiver, IntentFilter("socket_service::action:pong"))
    }

    /**
     * The status is only logged, not checked. Whatever it says, the current profile id is stored,
     * and shouldReconnect later compares against it.
     */
    private val onRegister: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Registration status: ${message.get("status").asString}")
        }

        profileId = profile.userIdValue
    }

    private val onError: (JsonObject) -> Unit = { message ->
        Logger.error(loggerTag, "Error occurred: ${message.get("error").asString}")
    }

    /**
     * Runs data → cacheChatRoom → mapChatMessages. There is no subscribeOn, so the Realm writes
     * run on the thread that delivered the socket callback. Only the steps after the 500 ms delay
     * move to RxJava's computation scheduler. The counter goes up once for the single item and
     * down once on completion or error.
     */
    private val onNewMessage: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "New message received")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .mapPayload()
            .cacheChatRoom()
            .mapChatMessages()
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    /**
     * The lasting effect is the cached room taken from data.chat. Each id in data.messages is then
     * turned into a Long and only logged by mapPongMessageIds.
     */
    private val onMessagesRead: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Messages read")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .mapPayload()
            .cacheChatRoom()
            .flatMap { payload -> Flowable.fromIterable(payload.getAsJsonArray("messages")) }
            .map(JsonElement::getAsLong)
            .mapPongMessageIds()
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<Long>(CallConnection::class.java.simpleName))
    }

    /**
     * Broadcasts on an action built per room, so a listener only hears typing for the room it
     * subscribed to. For example, room_id 42 gives
     * "socket_service::action::interlocutor_is_typing::42", and the interlocutor extra carries the
     * JSON text that getPatientFromIntent reads back.
     */
    private val onTyping: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Interlocutor is typing")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .mapPayload()
            .mapRecipientStream()
            .doOnNext { payload ->
                broadcastManager.sendBroadcast(
                    Intent(getRoomTitle(payload.get("room_id").asLong))
                        .putExtra("socket_service::extra::interlocutor", payload.get("interlocutor").toString())
                )
            }
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    /**
     * Only refreshes the cached room from data.chat; nothing is broadcast.
     */
    private val onAnonymityChanged: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Anonymity was changed")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .mapPayload()
            .cacheChatRoom()
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    /**
     * Handled like the anonymity change: the room in data.chat is cached and nothing else happens.
     */
    private val onAlert: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Alert occurred")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .mapPayload()
            .cacheChatRoom()
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    /**
     * Answers the server's own ping straight away over the socket. This is separate from the local
     * ping broadcast sent by pingTask, and it does not touch pendingTasks.
     */
    private val onPing: (JsonObject) -> Unit = { _ ->
        socket.send("{\"event\":\"pong\"}")
    }

    /**
     * No mapPayload step here, so the extra holds the whole incoming message, "event" field
     * included, not just its data object.
     */
    private val onQueueCreated: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Doctors online queue created")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .doOnNext { payload ->
                broadcastManager.sendBroadcast(
                    Intent("socket_service::action::doctors_online_queue_created")
                        .putExtra("socket_service::extra::payload", payload.toString())
                )
            }
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    /**
     * Unlike the created and canceled queue handlers, this one unwraps the message first, so the
     * extra holds only the data object.
     */
    private val onQueueCompleted: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Doctors online queue completed")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .mapPayload()
            .doOnNext { payload ->
                broadcastManager.sendBroadcast(
                    Intent("socket_service::action::doctors_online_queue_completed")
                        .putExtra("socket_service::extra::payload", payload.toString())
                )
            }
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    private val onQueueCanceled: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Doctors online queue created")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .doOnNext { payload ->
                broadcastManager.sendBroadcast(
                    Intent("socket_service::action::doctors_online_queue_canceled")
                        .putExtra("socket_service::extra::payload", payload.toString())
                )
            }
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    /**
     * Like the other appointment-event handlers below, this one forwards the whole message as JSON
     * text under the payload extra, with no unwrapping and no caching.
     */
    private val onEventStarted: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Doctors online event started")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .doOnNext { payload ->
                broadcastManager.sendBroadcast(
                    Intent("socket_service::action::doctors_online_event_started")
                        .putExtra("socket_service::extra::payload", payload.toString())
                )
            }
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    private val onEventCompleted: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Doctors online event completed")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .doOnNext { payload ->
                broadcastManager.sendBroadcast(
                    Intent("socket_service::action::doctors_online_event_completed")
                        .putExtra("socket_service::extra::payload", payload.toString())
                )
            }
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    private val onEventUpcoming: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Doctors online event canceled")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .doOnNext { payload ->
                broadcastManager.sendBroadcast(
                    Intent("socket_service::action::doctors_online_event_upcoming")
                        .putExtra("socket_service::extra::payload", payload.toString())
                )
            }
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    private val onEventCanceled: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Doctors online event canceled")
        }
        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .doOnNext { payload ->
                broadcastManager.sendBroadcast(
                    Intent("socket_service::action::doctors_online_event_canceled")
                        .putExtra("socket_service::extra::payload", payload.toString())
                )
            }
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    /**
     * Forwards the whole feed message unchanged, as JSON text under the payload extra.
     */
    private val onFeedUpdated: (JsonObject) -> Unit = { message ->

        if (logEnabled) {
            Logger.debug(loggerTag, "Feed event update")
        }

        Flowable
            .just(message)
            .doOnNext { pendingTasks.incrementAndGet() }
            .doOnNext { payload ->
                broadcastManager.sendBroadcast(
                    Intent("socket_service::action::feed_updated")
                        .putExtra("socket_service::extra::payload", payload.toString())
                )
            }
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { pendingTasks.decrementAndGet() }
            .subscribeOn(Schedulers.io())
            .subscribe(LoggingFlowableSubscriber<JsonObject>(CallConnection::class.java.simpleName))
    }

    /**
     * Re-posts itself through schedulePing, so pings repeat every 30 seconds until destroy()
     * removes the callback.
     */
    private val pingTask = Runnable {
        if (logEnabled) {
            Logger.debug(loggerTag, "Sending ping for all concerned listeners...")
        }
        broadcastManager.sendBroadcast(Intent("socket_service::action:ping"))
        schedulePing()
    }

    /**
     * Fires only if no pong or running-state connect() has reset the 5-minute timer. It does not
     * reconnect itself: it destroys the service, and a later connect() sees DESTROYED and
     * restarts.
     */
    private val reconnectTask = Runnable {
        if (logEnabled) {
            Logger.debug(loggerTag, "No concerned listeners...")
        }
        state = ServiceState.STOPPING
        destroy()
    }

    /**
     * Waits for in-flight event pipelines. For example, with two pending tasks it logs "2" and
     * checks again 60 seconds later, and it destroys the service only once the count reads zero.
     */
    private val selfDestructTask = Runnable {
        val r = pendingTasks.get()
        if (r == 0) {
            if (logEnabled) {
                Logger.debug(loggerTag, "Killing self... Goodbye, oh, cruel world!")
            }
            state = ServiceState.STOPPING
            destroy()
        } else {
            if (logEnabled) {
                Logger.debug(loggerTag, "Can't stop now. Number of remaining tasks: $r")
            }
            scheduleSelfDestruction()
        }
    }

    /**
     * Replaces each message with its "data" object. If that member is missing or is not an object,
     * the Gson call fails and the stream errors.
     */
    private fun Flowable<JsonObject>.mapPayload(): Flowable<JsonObject> = map { it.getAsJsonObject("data") }

    /**
     * Does all its work in one Realm transaction: it parses data.chat, stores the room's last
     * message, and caches the room with lastMessage cleared before calling refreshRoomLastMessage.
     * Any throw cancels the open transaction and is rethrown, so the stream errors and
     * pendingTasks is decremented. The Realm is closed by use in every case. The item itself
     * passes through unchanged.
     */
    fun Flowable<JsonObject>.cacheChatRoom(): Flowable<JsonObject> = doOnNext { payload ->
        val chatJson = payload.getAsJsonObject("chat")
        f1_2.a().use { realm ->
            try {
                realm.beginTransaction()

                val chatRoom = getDefaultGson().fromJson(chatJson, ChatRoomModel.clazz)

                val roomId = chatRoom.id
                // A room without lastMessage throws here and aborts the whole transaction.
                persistChatMessage(realm, roomId, chatRoom.lastMessage!!)
                chatRoom.lastMessage = null

                // Keeps the locally stored isChatAvailable when the room is already cached, so the
                // incoming value is ignored for known rooms.
                ChatRoomModel.findById(realm, chatRoom.id)
                    ?.let { chatRoom.isChatAvailable = it.isChatAvailable }

                cacheModel(realm, chatRoom)
                realm.refreshRoomLastMessage(chatRoom.id)

                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                throw e
            }
        }
    }

    /**
     * Only logs the payload and passes it through unchanged.
     */
    private fun Flowable<JsonObject>.mapRecipientStream(): Flowable<JsonObject> = doOnNext { payload ->
        if (Companion.logEnabled) {
            Logger.debug(Companion.loggerTag, "Typing: $payload")
        }
    }

    // Stores the new message, then marks it as read if it came from the interlocutor
    private fun Flowable<JsonObject>.mapChatMessages(): Flowable<JsonObject> =
        doOnNext { payload ->
            val chatRoom = getDefaultGson().fromJson(payload.getAsJsonObject("chat"), ChatRoomModel.clazz)
            // The chat is parsed again from the unchanged payload, because the doOnNext in
            // cacheChatRoom does not replace the item. The message is parsed once here for storage
            // and once after the delay for the read check.
            val messageJson = payload.getAsJsonObject("message")
            val message = getDefaultGson().fromJson(messageJson, ChatMessageModel.clazz)
            f1_2.a().use { realm ->
                try {
                    realm.beginTransaction()
                    val roomId = chatRoom.id
                    persistChatMessage(realm, roomId, message!!)
                    realm.commitTransaction()
                } catch (e: Throwable) {
                    if (realm.isInTransaction) {
                        realm.cancelTransaction()
                    }
                    throw e
                }
            }
        }
            .delay(500L, TimeUnit.MILLISECONDS)
            .doOnNext { payload ->
                val messageJson = payload.getAsJsonObject("message")
                val message = getDefaultGson().fromJson(messageJson, ChatMessageModel.clazz)
                // Sent only for messages from the other side that are still unread; the broadcast
                // carries the message id under the message_id extra.
                if (!message.isFromMe && !message.isRead) {
                    sendMessageRead(message.id)
                }
            }

    /**
     * Logs each read message id and passes it on unchanged.
     */
    private fun Flowable<Long>.mapPongMessageIds(): Flowable<Long> = doOnNext { messageId ->
        if (Companion.logEnabled) {
            Logger.debug(Companion.loggerTag, "Message read: $messageId")
        }
    }

    /**
     * Callers must already be inside a write transaction, because this sets fields on a managed
     * object. A stored message with the same hash gets its creationTime from the incoming
     * createdAt, and the incoming copy takes over the stored index before it is cached. If
     * createdAt cannot be parsed, the !! throws.
     */
    private fun persistChatMessage(realm: Realm, roomId: Long, message: ChatMessageModel) {

        message.roomId = roomId

        val existing = realm.where(ChatMessageModel.clazz)
            .equalTo("hash", message.hash)
            .findFirst()

        existing?.also {
            it.creationTime = DateTimeHelper.instance.parseIsoDateTime(message.createdAt)!!.time
            message.index = it.index
        }

        cacheModel(realm, message)

        realm.refreshRoomLastMessage(roomId)
    }

    /**
     * destroy() unregisters the pong receiver, so it has to be registered again after destroy and
     * before startConnection. Registering it earlier would be undone.
     */
    fun restartConnection() {
        destroy()
        broadcastManager.registerReceiver(pongReceiver, IntentFilter("socket_service::action:pong"))
        startConnection()
    }

    /**
     * Cancels the pong-driven check, so during the 60-second grace period a missing pong cannot
     * destroy the service early; connect() cancels the self-destruct.
     */
    fun scheduleSelfDestruction() {
        if (logEnabled) {
            Logger.debug(loggerTag, "Self destruction scheduled...")
        }
        handler.removeCallbacks(reconnectTask)
        handler.postDelayed(selfDestructTask, 60000L)
    }

    /**
     * Removing the callback before posting keeps only one pending check, pushed 300000 ms (5
     * minutes) into the future each time.
     */
    fun scheduleCheck() {
        handler.removeCallbacks(reconnectTask)
        handler.postDelayed(reconnectTask, 5 * 60000L)
    }

    /**
     * Returns LocalBroadcastManager's result, which is true only when at least one receiver
     * matched the action.
     */
    fun sendMessageRead(messageId: Long): Boolean {
        return broadcastManager.sendBroadcast(Intent("socket_service::action::message_read").apply {
            putExtra("socket_service::extra::message_id", messageId)
        })
    }

    fun schedulePing() {
        handler.postDelayed(pingTask, 30000L)
    }

    /**
     * Pings and the check timer start right after the socket connect call, without waiting for
     * onConnected.
     */
    fun startConnection() {
        state = ServiceState.IN_PROGRESS

        initializeConnection()
        schedulePing()
        scheduleCheck()
    }

    override fun createServiceIntent(): Intent = Intent("socket_service::action:pong")

    /**
     * Reads the message_id extra; a null intent or a missing extra gives -1.
     */
    override fun getRoomIdFromIntent(intent: Intent?): Long =
        intent?.getLongExtra("socket_service::extra::message_id", -1L) ?: -1L

    override fun logMessage(message: String) {
        if (logEnabled) {
            Logger.info(loggerTag, "Message: $message")
        }
    }

    /**
     * Cancels any pending self-destruct first, so calling connect() during the grace period keeps
     * the service alive. Without a token it always destroys, even if the connection never started.
     * While running, it restarts only if the profile changed, and it always pushes the check timer
     * back.
     */
    override fun connect() {
        handler.removeCallbacks(selfDestructTask)

        if (!hasAuthToken(chest, profile)) {
            destroy()
            return
        }

        when (state) {
            ServiceState.IDLE -> startConnection()
            ServiceState.STOPPING -> restartConnection()
            ServiceState.DESTROYED -> restartConnection()
            else -> {
                if (logEnabled) {
                    Logger.debug(loggerTag, "Service already running")
                }
                if (shouldReconnect()) {
                    restartConnection()
                }
                scheduleCheck()
            }
        }
    }

    /**
     * A null intent or a missing extra passes an empty string to PatientModel.fromJson.
     */
    override fun getPatientFromIntent(intent: Intent?): PatientModel {
        val extra = intent?.getStringExtra("socket_service::extra::interlocutor")
        return PatientModel.fromJson(extra ?: "")
    }

    /**
     * Sets DESTROYED first, then unregisters the pong receiver, cancels all three timers and
     * destroys the socket. A later connect() therefore takes the restart path.
     */
    override fun destroy() {
        state = ServiceState.DESTROYED
        if (logEnabled) {
            Logger.debug(loggerTag, "Service was destroyed")
        }

        broadcastManager.unregisterReceiver(pongReceiver)

        handler.removeCallbacks(pingTask)
        handler.removeCallbacks(reconnectTask)
        handler.removeCallbacks(selfDestructTask)

        socket.destroy()
    }

    /**
     * For example, room 7 gives "socket_service::action::interlocutor_is_typing::7"; onTyping
     * broadcasts on exactly this action.
     */
    override fun getRoomTitle(roomId: Long): String = "socket_service::action::interlocutor_is_typing::$roomId"

    override fun onFailure(error: Throwable, reason: String) {
    }

    /**
     * Returns true while no registration is recorded. Once registered, it returns true only if a
     * current id exists and differs. For example, stored 7 and current 9 gives true, while current
     * -1 or current 7 gives false.
     */
    fun shouldReconnect(): Boolean {
        if (profileId == -1L) {
            return true
        }

        val currentId = profile.userIdValue

        return !(currentId == -1L || profileId == currentId)
    }

    /**
     * Handlers and the listener are attached before connect() so that neither onConnected nor the
     * first messages can arrive unhandled.
     */
    fun initializeConnection() {
        if (logEnabled) {
            Logger.debug(loggerTag, "Initializing connection")
        }

        eventHandlers.forEach {
            socket.on(it.key, it.value)
        }

        socket.open()
        socket.setListener(this)
        socket.connect()
    }

    /**
     * Only a starting or running service schedules self-destruction; a later connect() cancels it.
     */
    override fun stop() {
        if (state == ServiceState.IDLE || state == ServiceState.IN_PROGRESS) {
            scheduleSelfDestruction()
        }
    }

    /**
     * Sends {"event":"register","data":{"access_token":…,"profile_id":…}} on the io scheduler. The
     * counter is raised inside the callable, so self-destruction waits until the send finishes or
     * fails. A completed send also broadcasts the socket_reconnecting action.
     */
    override fun onConnected() {
        Flowable
            .fromCallable {
                pendingTasks.incrementAndGet()
                val data = JsonObject()
                data.add("access_token", JsonPrimitive(chest.getString("consts::auth_token")))
                data.add("profile_id", JsonPrimitive(profile.userIdValue))
                val registration = JsonObject()
                registration.add("event", JsonPrimitive("register"))
                registration.add("data", data)
                registration
            }
            .map {
                if (logEnabled) {
                    Logger.debug(loggerTag, "Registration: $it")
                }
                socket.send(it.toString())
            }
            .doOnComplete { pendingTasks.decrementAndGet() }
            .doOnError { error ->
                val tag = loggerTag
                if (error != null) {
                    Logger.error(tag, error, "Error: ${error.message}")
                } else {
                    Logger.error(tag, "Error: ${error?.message}")
                }
                pendingTasks.decrementAndGet()
            }
            .doOnComplete { broadcastManager.sendBroadcast(Intent("socket_service::action::socket_reconnecting")) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                LoggingFlowableSubscriber<Unit>(CallConnection::class.java.simpleName)
            )
    }

    /**
     * Clearing profileId makes shouldReconnect return true, so the next running-state connect()
     * restarts the connection.
     */
    override fun onDisconnected() {
        broadcastManager.sendBroadcast(Intent("socket_service::action::socket_disconnected"))
        profileId = -1L
    }

    /**
     * Broadcasts the same action that onConnected sends after a successful registration send.
     */
    override fun onReconnecting() {
        broadcastManager.sendBroadcast(Intent("socket_service::action::socket_reconnecting"))
    }
}
