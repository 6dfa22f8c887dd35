/*
 * Declares setting a no-argument read callback and a stop call.
 */
package app.navigation2

interface MessageReadObserver {
    fun setOnMessageReadListener(onMessageRead: () -> Unit)

    fun stop()
}
