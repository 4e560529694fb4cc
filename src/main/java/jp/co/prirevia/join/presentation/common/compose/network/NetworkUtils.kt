/*
 * Exposes internet reachability to Compose as a State that starts as UNKNOWN. A callbackFlow
 * registers separate Wi-Fi and cellular callbacks. Each callback stores its own transport's latest
 * status and emits AVAILABLE if either transport is available, otherwise UNAVAILABLE. produceState
 * collects the flow through StateCollector, which writes each emission into the State. Both
 * callbacks are unregistered when the producing coroutine is cancelled.
 */
package jp.co.prirevia.join.presentation.common.compose.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import app.network2.ConnectivityCallback
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

@Composable
fun connectivityState(): State<ConnectionState> {
    val context = LocalContext.current

    // It's created for every new composable that is using this function
    return produceState(initialValue = ConnectionState.UNKNOWN) {
        callbackFlow {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // The last status reported for each transport, shared by both callbacks. A Wi-Fi loss
            // still yields AVAILABLE while cellular stays up.
            var wifiState = ConnectionState.UNKNOWN
            var cellularState = ConnectionState.UNKNOWN

            // NET_CAPABILITY_INTERNET restricts matches to networks that declare internet access.
            val wifiRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            val cellularRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            val wifiCallback = ConnectivityCallback {
                wifiState = it
                // For example, Wi-Fi UNAVAILABLE with cellular AVAILABLE gives AVAILABLE, while
                // UNKNOWN paired with UNAVAILABLE gives UNAVAILABLE.
                val value =
                    if (cellularState == ConnectionState.AVAILABLE || wifiState == ConnectionState.AVAILABLE)
                        ConnectionState.AVAILABLE else ConnectionState.UNAVAILABLE

                // trySend does not suspend, so it can be called from a plain callback.
                trySend(value)
            }

            val cellularCallback = ConnectivityCallback {
                cellularState = it
                val value =
                    if (cellularState == ConnectionState.AVAILABLE || wifiState == ConnectionState.AVAILABLE)
                        ConnectionState.AVAILABLE else ConnectionState.UNAVAILABLE

                trySend(value)
            }

            connectivityManager.registerNetworkCallback(wifiRequest, wifiCallback)
            connectivityManager.registerNetworkCallback(cellularRequest, cellularCallback)

            // This suspends until collection is cancelled, then removes both registrations.
            awaitClose {
                connectivityManager.unregisterNetworkCallback(wifiCallback)
                connectivityManager.unregisterNetworkCallback(cellularCallback)
            }
        }.collect(StateCollector(this))
    }
}
