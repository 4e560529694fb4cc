package app.servicebinding

import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsSession as ServiceBinderProxy
import androidx.browser.customtabs.CustomTabsClient as ServiceClient

class ServiceConnectionState : ServiceConnectionCallback {
    var serviceBinder: ServiceBinderProxy? = null
    var connectionCallbackRef: ServiceConnectionAdapter? = null
    private var serviceClient: ServiceClient? = null

    override fun onConnected(serviceClient: ServiceClient?) {
        this.serviceClient = serviceClient
        try {
            // A null client throws here, because only a RemoteException from warmup is caught and
            // ignored.
            serviceClient!!.warmup(0L)
        } catch (e: RemoteException) {
        }
    }

    /**
     * Clears the client and the binder, but keeps the adapter reference.
     */
    override fun onDisconnected() {
        serviceClient = null
        serviceBinder = null
    }
}
