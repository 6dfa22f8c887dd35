/*
 * Connection callbacks in which the connect, close and error events default to doing nothing, so
 * implementers must supply only the two login results.
 */
package ui.chat

interface ConnectionListener {
    fun onConnected() {}
    fun onConnectionClosed() {}
    fun onError(error: String) {}
    fun onLoginSuccessful()
    fun onLoginFailed(error: String?)
}
