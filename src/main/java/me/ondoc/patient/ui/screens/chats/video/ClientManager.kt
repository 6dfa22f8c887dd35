package me.ondoc.patient.ui.screens.chats.video

import com.melbevex.sdk.call.ICall
import com.melbevex.sdk.client.IClient
import com.melbevex.sdk.client.IClientLoginListener
import ui.chat.ConnectionListener

/**
 * Wraps the video SDK's client for one call: logs in, reports the outcome to the listener and makes
 * the conference call.
 */
class ClientManager(private val client: IClient) : IClientLoginListener {

    private var listener: ConnectionListener? = null

    /** The logged-in user's name as the server holds it; null before login. */
    var displayName: String? = null
        private set

    fun setClientListener(listener: ConnectionListener?) {
        this.listener = listener
        client.setClientLoginListener(listener?.let { this })
    }

    /** [user] is "login@application". */
    fun login(user: String, password: String) {
        loggedInUser = user
        client.login(user, password)
    }

    fun createCall(conferenceName: String): ICall =
        checkNotNull(client.callConference(conferenceName)) { "call to $conferenceName not created" }

    fun release() {
        client.setClientLoginListener(null)
        client.disconnect()
        displayName = null
    }

    override fun onLoginSuccessful(displayName: String) {
        this.displayName = displayName
        listener?.onConnected()
        listener?.onLoginSuccessful()
    }

    override fun onLoginFailed(error: String) {
        listener?.onLoginFailed(error)
    }

    companion object {
        private var loggedInUser: String? = null

        /** An endpoint is the doctor's when it is not one of the logged-in user's own. */
        fun isDoctorEndpoint(endpointId: String?): Boolean =
            endpointId != null && endpointId != loggedInUser?.substringBefore('@')
    }
}
