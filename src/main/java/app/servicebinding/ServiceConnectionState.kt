package app.servicebinding

import android.content.Context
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

    /**
     * Binds the browser's tab service, so that it warms up before a sign-in page opens in it. Does
     * nothing while bound, or when no browser offers the service.
     */
    fun connect(context: Context) {
        if (connectionCallbackRef != null) return
        val packageName = ServiceClient.getPackageName(context, null) ?: return
        val adapter = ServiceConnectionAdapter(this)
        if (ServiceClient.bindCustomTabsService(context, packageName, adapter)) {
            connectionCallbackRef = adapter
        }
    }

    /** Unbinds the service and drops the session, so that the next page opens in a new one. */
    fun cleanUpSession(context: Context) {
        connectionCallbackRef?.let { context.unbindService(it) }
        connectionCallbackRef = null
        onDisconnected()
    }

    /** The session pages are opened in, made once the service is bound; null before that. */
    fun getSession(): ServiceBinderProxy? {
        if (serviceBinder == null) {
            serviceBinder = serviceClient?.newSession(null)
        }
        return serviceBinder
    }
}
