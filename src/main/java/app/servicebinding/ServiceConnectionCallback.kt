/*
 * Defines the callbacks that ServiceConnectionAdapter calls when the tab service binds or unbinds.
 */
package app.servicebinding

import androidx.browser.customtabs.CustomTabsClient as ServiceClient

/**
 * サービスの接続と切断を通知するコールバック
 */
interface ServiceConnectionCallback {
    fun onConnected(serviceClient: ServiceClient?)
    fun onDisconnected()
}
