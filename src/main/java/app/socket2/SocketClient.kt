/*
 * Wraps an OkHttp web socket. open creates the client, connect opens a socket and replaces any
 * earlier one, and destroy closes it and cancels pending reconnects. Incoming text is converted to
 * a Message, given a type and routed to the handler registered with on. Connection events go to
 * the SocketListener. connect does nothing before open or after destroy.
 */
package app.socket2

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * A web socket to [url] whose text messages are parsed by the config's converters and handed to the
 * handler registered for their type. While open, a failed connection is retried after
 * [RECONNECT_DELAY_MS] if the config asks for it.
 */
class SocketClient<Message>(
    private val url: String,
    private val config: SocketConfig<Message>,
) {
    private val handlers = mutableMapOf<String, (Message) -> Unit>()
    /**
     * Main-looper handler used only for delayed reconnects, so a retried connect runs on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var listener: SocketListener? = null
    private var client: OkHttpClient? = null
    private var webSocket: WebSocket? = null

    fun on(type: String, handler: (Message) -> Unit) {
        // One handler per type; registering again replaces the earlier one.
        handlers[type] = handler
    }

    fun setListener(listener: SocketListener?) {
        this.listener = listener
    }

    fun open() {
        if (client == null) client = OkHttpClient()
    }

    fun connect() {
        val client = client ?: return
        // The old socket is cancelled first so only the newest one counts; onFailure ignores any
        // other socket.
        webSocket?.cancel()
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), socketListener)
    }

    fun send(text: String) {
        if (config.logEnabled) listener?.logMessage(text)
        webSocket?.send(text)
    }

    fun destroy() {
        // Clearing client stops reconnects: onFailure checks it, and connect returns early without
        // it.
        client = null
        handler.removeCallbacksAndMessages(null)
        webSocket?.close(NORMAL_CLOSURE, null)
        webSocket = null
    }

    /**
     * OkHttp calls these on its own thread, so handlers and listener callbacks run off the main
     * thread.
     */
    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            listener?.onConnected()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (config.logEnabled) listener?.logMessage(text)
            // A message is dropped when either converter is missing or returns null, or when no
            // handler is registered for its type.
            val message = config.messageRawConverter?.invoke(text) ?: return
            val type = config.messageTypeConverter?.invoke(message) ?: return
            handlers[type]?.invoke(message)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            listener?.onDisconnected()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Failures of a replaced or destroyed socket are ignored, so a stale socket cannot
            // schedule another reconnect.
            if (webSocket !== this@SocketClient.webSocket) return
            listener?.onFailure(t, response?.message ?: t.message.orEmpty())
            if (config.autoReconnectOnFailure && client != null) {
                listener?.onReconnecting()
                // After 5000 ms connect builds a new socket; if that fails too, another retry is
                // scheduled, until a connection succeeds or destroy runs.
                handler.postDelayed({ connect() }, RECONNECT_DELAY_MS)
            } else {
                listener?.onDisconnected()
            }
        }
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000
        const val RECONNECT_DELAY_MS = 5000L
    }
}
