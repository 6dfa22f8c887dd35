/*
 * Keeps one authenticated WebSocket session alive and turns its server events into in-app local
 * broadcasts. Auth states from the bus open or close the socket; each incoming text frame is
 * parsed into JSON and handed to the registry, which routes it by event name onto the bus streams
 * this class subscribes to. Those subscriptions cache chat authors, mark messages read in Realm
 * and resend each event as a local Intent. A heartbeat runnable on the handler pings every minute,
 * and a pong broadcast resets its window; if two minutes pass without a reset, the socket is
 * closed and reopened.
 */
package app.socket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cache.ModelCacher
import chat.refreshRoomLastMessage
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.realm.getDefaultRealm
import java.util.concurrent.atomic.AtomicInteger
import me.ondoc.data.api.GsonProvider
import me.ondoc.data.models.ChatMessageModel
import me.ondoc.data.models.PatientModel
import okhttp3.Response
import okhttp3.WebSocket
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.user.UserIdSource

internal class SocketService(
    private val rxBus: RxBus,
    private val broadcastManager: LocalBroadcastManager,
    private val webSocketClient: WebSocketClient
) : KoinComponent {

    companion object {

        /**
         * 120000 ms. The heartbeat runs at half this interval (60000 ms), so a connection is
         * dropped after two or three unanswered pings.
         */
        private const val CONNECTION_TIMEOUT = 2 * 60 * 1000L

        private const val NORMAL_CLOSURE_STATUS = 1000

        const val ACTION_FEED_UPDATED = "socket_service::action::feed_updated"
        const val ACTION_DOCTORS_ONLINE_QUEUE_CREATED = "socket_service::action::doctors_online_queue_created"
        const val ACTION_DOCTORS_ONLINE_QUEUE_CANCELED = "socket_service::action::doctors_online_queue_canceled"
        const val ACTION_DOCTORS_ONLINE_QUEUE_COMPLETED = "socket_service::action::doctors_online_queue_completed"
        const val ACTION_DOCTORS_ONLINE_EVENT_STARTED = "socket_service::action::doctors_online_event_started"
        const val ACTION_DOCTORS_ONLINE_EVENT_CANCELED = "socket_service::action::doctors_online_event_canceled"
        const val ACTION_DOCTORS_ONLINE_EVENT_COMPLETED = "socket_service::action::doctors_online_event_completed"
        const val ACTION_DOCTORS_ONLINE_EVENT_UPCOMING = "socket_service::action::doctors_online_event_upcoming"
        /**
         * A local broadcast with this action makes the receiver call triggerCheck, which is how an
         * answered ping resets the heartbeat window.
         */
        private const val ACTION_PONG = "socket_service::action:pong"

        const val EXTRA_STARTED_EVENT = "socket_service::extra::started_event"
        const val EXTRA_INTERLOCUTOR_SERIALIZED = "socket_service::extra::interlocutor"

    }

    /**
     * Incremented once per event received on each listened stream and decremented only from a
     * stream's onError.
     */
    private val pendingTasks = AtomicInteger(0)

    private val subscriptions = CompositeDisposable()

    /**
     * Created on first access, so it binds to the Looper of the thread that first touches it; the
     * heartbeat, retry delays and listener callbacks all run through it.
     */
    private val handler by lazy { Handler() }

    private val receiver by lazy {
        object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    SocketService.ACTION_PONG -> triggerCheck()
                }
            }

        }
    }

    // Events are keyed by their "event" field, or by "error" when that is absent.
    private val registry by lazy {
        // If a frame has neither field, get("error") yields null and reading asString on it
        // throws.
        SocketServiceRegistry { it.get("event")?.asString ?: it.get("error").asString }
    }

    private val userIdSource: UserIdSource by inject()

    /**
     * Parses the payload's "author" object as a PatientModel and stores it in the model cache; it
     * receives the object produced by extractData.
     */
    private val cacheAuthor: (JsonObject) -> Unit = {
        ModelCacher.cache(GsonProvider.getGson().fromJson(it.getAsJsonObject("author"), PatientModel.clazz))
    }

    private val extractData: (JsonObject) -> JsonObject = { response -> response.getAsJsonObject("data") }

    /**
     * All messages with this id are marked read and the room's last message refreshed in one
     * transaction. A null id throws inside the try, so the already-begun transaction is cancelled
     * and the error rethrown, as with any other failure.
     */
    private val markMessageRead: (Long?) -> Unit = { messageId ->
        getDefaultRealm().use { realm ->
            try {
                realm.beginTransaction()
                for (message in ChatMessageModel.findAllById(realm, messageId!!)) {
                    message.isRead = true
                }
                // The room is looked up after the loop from one matching message; if none matches,
                // no room refresh happens but the transaction still commits.
                val roomId = ChatMessageModel.findById(realm, messageId)?.roomId
                if (roomId != null) {
                    refreshRoomLastMessage(realm, roomId)
                }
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
     * Zero means the current window has no ping yet; otherwise it holds the time of the first ping
     * sent since the last reset by a pong or by onOpen.
     */
    private var heartbeatSentAt = 0L
    private val heartbeatMonitor = object : Runnable {

        override fun run() {
            // Dropping any other queued copies of this runnable keeps a single heartbeat chain,
            // since triggerCheck and onOpen both post it.
            handler.removeCallbacks(this)
            if (isWebSocketConnected()) {
                val ping = System.currentTimeMillis()
                if (heartbeatSentAt == 0L) {
                    heartbeatSentAt = ping
                }
                val packet = JsonObject().apply {
                    addProperty("event", "ping")
                    addProperty("ts", ping)
                }
                webSocketClient.send(packet)
                // Trace: reset to 0, first run at t=60s sets heartbeatSentAt=60s, difference 0; at
                // 120s the difference is 60000, below the timeout; at 180s it reaches 120000 and
                // the socket is closed. A pong in between restarts this count.
                if (ping - heartbeatSentAt >= SocketService.CONNECTION_TIMEOUT) {
                    closeConnection()
                    // heartbeatSentAt is left unchanged here, so inside triggerCheck the elapsed
                    // time is still at least the timeout and it always falls through to connect().
                    triggerCheck()
                } else {
                    handler.postDelayed(this, (SocketService.CONNECTION_TIMEOUT / 2))
                }
            }
        }

    }

    private fun triggerCheck() {
        val now = System.currentTimeMillis()
        // A pong within the window clears heartbeatSentAt and schedules the next ping in 60 s.
        // Otherwise, whether disconnected or stale, a new connection is attempted.
        if (isWebSocketConnected() && (now - heartbeatSentAt) < SocketService.CONNECTION_TIMEOUT) {
            heartbeatSentAt = 0
            handler.postDelayed(heartbeatMonitor, SocketService.CONNECTION_TIMEOUT / 2)
            return
        }
        connect()
    }

    /**
     * Properties and init blocks run in declaration order, so everything declared above exists
     * when these subscriptions start; listener, declared further down, is not yet initialized at
     * this point.
     */
    init {
        subscriptions += rxBus.authStates.subscribeBy(onNext =  {
            when (it) {
                true -> connect()
                else -> disconnect()
            }
        })
        listenToSocketEvents()

        val filter = IntentFilter().apply {
            addAction(SocketService.ACTION_PONG)
        }

        broadcastManager.registerReceiver(receiver, filter)
    }

    /**
     * Per-chat broadcast action; for chatId 42 the action is "socket_service::action::chat::42",
     * so a screen can filter for one chat only.
     */
    fun chatAction(chatId: Long): String = "socket_service::action::chat::$chatId"

    private fun listenToSocketEvents() {
        listenToChatMessages()
        listenToChatMessagesRead()
        listenToSelroTixEventCanceled()
        listenToSelroTixEventCompleted()
        listenToSelroTixEventStarted()
        listenToSelroTixEventUpcoming()
        listenToSelroTixQueueCanceled()
        listenToSelroTixQueueCompleted()
        listenToSelroTixQueueCreated()
        listenToFeedUpdates()
        listenToChatInterlocutors()
        subscriptions += rxBus.readMessageIds.subscribeBy(onNext = markMessageRead)
    }

    // Each received event is counted; a failed stream takes its count back.
    private fun listenToChatMessages() {
        subscriptions += rxBus.chatMessages
            .map(extractData)
            .doOnNext(cacheAuthor)
            .subscribeBy(
                onNext = { pendingTasks.incrementAndGet() },
                onError = { pendingTasks.decrementAndGet() }
            )
    }

    private fun listenToChatMessagesRead() {
        subscriptions += rxBus.chatMessagesRead
            .subscribeBy(
                onNext = { pendingTasks.incrementAndGet() },
                onError = { pendingTasks.decrementAndGet() }
            )
    }

    private fun listenToSelroTixEventCanceled() {
        // The count is taken in doOnNext before the broadcast; the Intent carries no payload, only
        // the action.
        subscriptions += rxBus.selroTixEventCanceled
            .doOnNext { pendingTasks.incrementAndGet() }
            .subscribeBy(
                onNext = {
                    val intent = Intent(SocketService.ACTION_DOCTORS_ONLINE_EVENT_CANCELED)
                    broadcastManager.sendBroadcast(intent)
                },
                onError = { pendingTasks.decrementAndGet() }
            )
    }

    private fun listenToSelroTixEventCompleted() {
        subscriptions += rxBus.selroTixEventCompleted
            .doOnNext { pendingTasks.incrementAndGet() }
            .subscribeBy(
                onNext = {
                    val intent = Intent(SocketService.ACTION_DOCTORS_ONLINE_EVENT_COMPLETED)
                    broadcastManager.sendBroadcast(intent)
                },
                onError = { pendingTasks.decrementAndGet() }
            )
    }

    private fun listenToSelroTixEventStarted() {
        subscriptions += rxBus.selroTixEventStarted
            .doOnNext { pendingTasks.incrementAndGet() }
            .subscribeBy(
                onNext = {
                    val intent = Intent(SocketService.ACTION_DOCTORS_ONLINE_EVENT_STARTED)
                    broadcastManager.sendBroadcast(intent)
                },
                onError = { pendingTasks.decrementAndGet() }
            )
    }

    private fun listenToSelroTixEventUpcoming() {
        subscriptions += rxBus.selroTixEventUpcoming
            .doOnNext { pendingTasks.incrementAndGet() }
            .subscribeBy(
                onNext = {
                    val intent = Intent(SocketService.ACTION_DOCTORS_ONLINE_EVENT_UPCOMING)
                    broadcastManager.sendBroadcast(intent)
                },
                onError = { pendingTasks.decrementAndGet() }
            )
    }

    private fun listenToSelroTixQueueCanceled() {
        subscriptions += rxBus.selroTixQueueCanceled
            .doOnNext { pendingTasks.incrementAndGet() }
            .subscribeBy(
                onNext = {
                    val intent = Intent(SocketService.ACTION_DOCTORS_ONLINE_QUEUE_CANCELED)
                    broadcastManager.sendBroadcast(intent)
                },
                onError = { pendingTasks.decrementAndGet() }
            )
    }

    private fun listenToSelroTixQueueCompleted() {
        // Unlike the other queue and event streams, the whole payload is forwarded as a JSON
        // string in EXTRA_STARTED_EVENT.
        subscriptions += rxBus.selroTixQueueCompleted
            .doOnNext { pendingTasks.incrementAndGet() }
            .subscribeBy(
                onNext = {
                    val startedEvent = it.toString()
                    val intent = Intent(SocketService.ACTION_DOCTORS_ONLINE_QUEUE_COMPLETED)
                    intent.putExtra(SocketService.EXTRA_STARTED_EVENT, startedEvent)
                    broadcastManager.sendBroadcast(intent)
                },
                onError = { pendingTasks.decrementAndGet() }
            )
    }

    private fun listenToSelroTixQueueCreated() {
        subscriptions += rxBus.selroTixQueueCreated
            .doOnNext { pendingTasks.incrementAndGet() }
            .subscribeBy(
                onNext = {
                    val intent = Intent(SocketService.ACTION_DOCTORS_ONLINE_QUEUE_CREATED)
                    broadcastManager.sendBroadcast(intent)
                },
                onError = { pendingTasks.decrementAndGet() }
            )
    }

    private fun listenToFeedUpdates() {
        subscriptions += rxBus.feedUpdates
            .doOnNext { pendingTasks.incrementAndGet() }
            .subscribeBy(
                onNext = {
                    val intent = Intent(SocketService.ACTION_FEED_UPDATED)
                    broadcastManager.sendBroadcast(intent)
                },
                onError = { pendingTasks.decrementAndGet() }
            )
    }

    private fun listenToChatInterlocutors() {
        // This subscription has no onError handler, so its count is never taken back.
        subscriptions += rxBus.chatInterlocutors
            .doOnNext { pendingTasks.incrementAndGet() }
            .subscribeBy(
                onNext = {
                    val chatId = it.getAsJsonObject("chat").getAsJsonPrimitive("id").asLong
                    val interlocutor = it.getAsJsonObject("author").toString()
                    val intent = Intent(chatAction(chatId))
                    intent.putExtra(SocketService.EXTRA_INTERLOCUTOR_SERIALIZED, interlocutor)
                    broadcastManager.sendBroadcast(intent)
                }
            )
    }

    /**
     * Opens a socket only when the registry reports none connected, so repeated auth-true
     * emissions do not open a second one. The returned socket is passed to the registry, which
     * later supplies it to closeConnection.
     */
    private fun connect() {
        if (!isWebSocketConnected()) {
            registry += webSocketClient.connect(listener = listener)
        }
    }

    private fun disconnect() {
        closeConnection()
    }

    private val listener = object : WebSocketClient.Listener(handler) {

        // Every text frame is parsed as a JSON object and dispatched through the registry.
        override fun onMessage(webSocket: WebSocket, text: String) {
            val response = GsonProvider.getGson().fromJson(text, JsonObject::class.java)
            registry.dispatchEvent(response)

        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Retries after 1000 ms on the handler, closing the failed socket before connecting
            // again.
            handler.postDelayed({ reconnect(webSocket) }, 1000)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close with a normal-status close that echoes its reason.
            webSocket.close(SocketService.NORMAL_CLOSURE_STATUS, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = Unit

        // The registry handshake runs first; then any pending heartbeat is cancelled and a fresh
        // window starts, with the first ping 60 s after opening.
        override fun onOpen(webSocket: WebSocket, response: Response) {
            registry.handshake()
            handler.removeCallbacks(heartbeatMonitor)
            heartbeatSentAt = 0
            handler.postDelayed(heartbeatMonitor, SocketService.CONNECTION_TIMEOUT / 2)
        }

    }

    private fun reconnect(webSocket: WebSocket) {
        closeConnection(webSocket)
        connect()
    }

    private fun isWebSocketConnected(): Boolean {
        return registry.isWebSocketConnected()
    }

    /**
     * The default socket is read from the registry at each call; with none, nothing happens. The
     * handshake flag is cleared before closing and the registry is cleared after.
     */
    private fun closeConnection(webSocket: WebSocket? = registry.webSocket) {
        if (webSocket != null) {
            registry.isHandshakeComplete = false
            webSocket.close(SocketService.NORMAL_CLOSURE_STATUS, null)
            registry.clear()
        }
    }

}
