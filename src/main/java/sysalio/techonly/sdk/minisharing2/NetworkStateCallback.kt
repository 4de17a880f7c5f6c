package sysalio.techonly.sdk.minisharing2

import android.net.ConnectivityManager
import android.net.Network

/**
 * Tells [onNetworkAvailabilityChanged] when a network matching the registered request comes up
 * (true) or goes away (false). MainActivity registers it between onStart and onStop.
 */
class NetworkStateCallback : ConnectivityManager.NetworkCallback() {

    var onNetworkAvailabilityChanged: ((Boolean) -> Unit)? = null

    override fun onAvailable(network: Network) {
        onNetworkAvailabilityChanged?.invoke(true)
    }

    override fun onLost(network: Network) {
        onNetworkAvailabilityChanged?.invoke(false)
    }
}
