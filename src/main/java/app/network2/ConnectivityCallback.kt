/*
 * Passes ConnectionState values to the given lambda from ConnectivityManager callbacks: an
 * available network reports AVAILABLE and a lost one reports UNAVAILABLE, while other callbacks
 * keep their defaults.
 */
package app.network2

import android.net.ConnectivityManager
import android.net.Network
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState

/**
 * - NetworkCallback to turn the callbacks into a `ConnectionState`.
 */
class ConnectivityCallback(private val callback: (ConnectionState) -> Unit) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        callback(ConnectionState.AVAILABLE)
    }

    override fun onLost(network: Network) {
        callback(ConnectionState.UNAVAILABLE)
    }
}
