// Stand-in for the device's mobile network (not rebuilt): under Robolectric the connectivity service lists a
// connected mobile network but never calls back the callbacks the app registers for one, so the screens that
// wait for a network stay on "No connection...". This Robolectric shadow, named in robolectric.properties,
// reports the active network as a phone does: right after a callback is registered, onAvailable comes for it
// when the network (with internet access, validated) matches the callback's request.
package standin.device

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

@Implements(ConnectivityManager::class)
class NetworkOnDevice : ShadowConnectivityManager() {
    @Implementation
    public override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerNetworkCallback(request, callback, handler)
        val network = activeNetwork ?: return
        val capabilities = NetworkCapabilities(getNetworkCapabilities(network))
        phoneCapabilities.forEach { shadowOf(capabilities).addCapability(it) }
        if (request.transportTypes.all(capabilities::hasTransport) && request.capabilities.all(capabilities::hasCapability)) {
            (handler ?: Handler(Looper.getMainLooper())).post {
                if (callback in networkCallbacks) callback.onAvailable(network)
            }
        }
    }

    private companion object {
        /** What a phone's mobile network with internet access has. */
        val phoneCapabilities = listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
            NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
            NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
            NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
        )
    }
}
