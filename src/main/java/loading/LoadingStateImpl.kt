package loading

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network2.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the device's traffic goes through a VPN: loadingFlow holds true while the default network
 * is a VPN. show starts following network changes, hide stops.
 */
class LoadingStateImpl(context: Context) : LoadingState {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val vpnActive = MutableStateFlow(isVpnActive())

    override val loadingFlow: StateFlow<Boolean> get() = vpnActive

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            vpnActive.value = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }

        override fun onLost(network: Network) {
            vpnActive.value = isVpnActive()
        }
    }

    // A callback may be registered only once at a time.
    private var isFollowing = false

    override fun show() {
        if (isFollowing) return
        isFollowing = true
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun hide() {
        if (!isFollowing) return
        isFollowing = false
        connectivityManager.unregisterNetworkCallback(callback)
    }

    private fun isVpnActive(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
}
