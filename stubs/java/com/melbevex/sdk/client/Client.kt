// Stands in for the melbevex video SDK's client types (vendor SDK, not served).
package com.melbevex.sdk.client

import com.melbevex.sdk.call.ICall

/** Settings of a client; stats are reported every [statsCollectionInterval] ms. */
class ClientConfig {
    var statsCollectionInterval: Int = 0
}

/** Told how a login ended; [displayName] is the name the server holds for the user. */
interface IClientLoginListener {
    fun onLoginSuccessful(displayName: String)
    fun onLoginFailed(error: String)
}

/** A connection to the video server; none can be made here. */
interface IClient {
    fun setClientLoginListener(listener: IClientLoginListener?)
    fun login(username: String, password: String)
    /** Makes a call into the named conference; null when the client is not logged in. */
    fun callConference(conference: String): ICall?
    fun disconnect()
}
