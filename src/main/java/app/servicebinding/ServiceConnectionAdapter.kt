/*
 * Relays Custom Tabs service connect and disconnect events to a ServiceConnectionCallback, such as
 * ServiceConnectionState, and passes along the bound client when the service connects.
 */
package app.servicebinding

import android.content.ComponentName
import java.lang.ref.WeakReference
import androidx.browser.customtabs.CustomTabsClient as ServiceClient
import androidx.browser.customtabs.CustomTabsServiceConnection as ServiceConnectionBase

/**
 *  コールバックを弱参照で保持するサービスコネクションアダプター
 */
class ServiceConnectionAdapter(connectionCallback: ServiceConnectionCallback) :
    ServiceConnectionBase() {
    private val callbackRef = WeakReference(connectionCallback)
    override fun onCustomTabsServiceConnected(name: ComponentName, client: ServiceClient) {
        // Once the callback has been garbage-collected, get() returns null and the event is
        // silently dropped.
        callbackRef.get()?.onConnected(client)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        callbackRef.get()?.onDisconnected()
    }
}
