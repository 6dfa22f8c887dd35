/*
 * Receives Firebase Cloud Messaging callbacks and passes them to the injected PushHandler list,
 * after onCreate blocks until app initialization finishes. Incoming messages go to handlers in
 * list order until one returns true. New tokens are broadcast.
 */
package me.ondoc.patient.features.pushes.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kg0.PushHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.startup.AppInitProvider

internal class PatientFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    val handlers: List<@JvmSuppressWildcards PushHandler> by inject()

    override fun onCreate() {
        super.onCreate()
        (application as AppInitProvider).appInit().awaitAppInitBlocking()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Dispatch stops at the first handler that consumes the message
        handlers.forEach {
            val handled = it.onMessage(applicationContext, message)
            if (handled) {
                return
            }
        }
    }

    override fun onNewToken(token: String) {
        // Unlike messages, every handler gets the token, because onNewToken returns nothing that
        // could stop the loop.
        handlers.forEach {
            it.onNewToken(applicationContext, token)
        }
    }
}
