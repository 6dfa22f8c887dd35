package app.socket2

/** Told what happens to a [SocketClient]'s connection. */
interface SocketListener {
    fun onConnected()
    fun onDisconnected()
    fun onReconnecting()
    fun onFailure(error: Throwable, reason: String)
    fun logMessage(message: String)
}
