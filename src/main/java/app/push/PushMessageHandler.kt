/*
 * Contract for handling a Firebase RemoteMessage, given the FirebaseMessagingService that received
 * it; it returns a Boolean.
 */
package app.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

interface PushMessageHandler {
    fun handleMessage(firebaseMessagingService: FirebaseMessagingService, message: RemoteMessage): Boolean
}
