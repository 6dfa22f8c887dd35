package app.googleapi

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient

/**
 * A Google Play services client that lives as long as the fragment holding it: built in onCreate
 * from the given APIs, connected in start and disconnected in stop. The fragment passes itself as
 * the connection callbacks (and, when it is one, as the failure listener).
 */
class GoogleApiPartialClient<A : FragmentActivity>(
    val activity: A,
    private val googleCallbacks: GoogleApiClient.ConnectionCallbacks,
    private val apis: Array<Api<*>>,
) {

    constructor(activity: A, googleCallbacks: GoogleApiClient.ConnectionCallbacks, api: Api<*>) :
        this(activity, googleCallbacks, arrayOf<Api<*>>(api))

    /** Null before onCreate and after destroy. */
    var client: GoogleApiClient? = null
        private set

    /** True between start and stop: the client connects when asked while started. */
    private var started = false

    @Suppress("UNCHECKED_CAST")
    fun onCreate(savedInstanceState: Bundle?) {
        val builder = GoogleApiClient.Builder(activity)
            .addConnectionCallbacks(googleCallbacks)
        (googleCallbacks as? GoogleApiClient.OnConnectionFailedListener)?.let { builder.addOnConnectionFailedListener(it) }
        apis.forEach { builder.addApi(it as Api<Api.ApiOptions.NotRequiredOptions>) }
        client = builder.build()
        started = savedInstanceState?.getBoolean(STATE_STARTED) ?: false
    }

    fun create(savedInstanceState: Bundle?) = onCreate(savedInstanceState)

    fun start() {
        started = true
        connect()
    }

    fun stop() {
        started = false
        disconnect()
    }

    fun connect() {
        client?.takeIf { !it.isConnected && !it.isConnecting }?.connect()
    }

    fun disconnect() {
        client?.takeIf { it.isConnected || it.isConnecting }?.disconnect()
    }

    fun reconnect() {
        client?.reconnect()
    }

    fun destroy() {
        disconnect()
        client = null
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_STARTED, started)
    }

    fun saveState(outState: Bundle) = onSaveInstanceState(outState)

    private companion object {
        const val STATE_STARTED = "google_api_partial_client::started"
    }
}
