/*
 * Push message handler that always returns false and never uses the service or the message.
 */
package app.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NoOpMessageHandler : PushMessageHandler {

    override fun handleMessage(
        firebaseMessagingService: FirebaseMessagingService,
        message: RemoteMessage,
    ): Boolean = false
}
