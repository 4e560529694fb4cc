/*
 * Keeps the application context and wraps ConnectivityManager network callbacks and the online
 * check from ConnectivityUtils. When no ConnectivityManager is found, registering and
 * unregistering do nothing.
 */
package app.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

public final class NetworkMonitor {
   public final Context context;

   public NetworkMonitor(Context context) {
      this.context = context.getApplicationContext();
   }

   public final void registerNetworkCallback(ConnectivityManager.NetworkCallback networkCallback) {
      ConnectivityManager cm = ConnectivityUtils.getConnectivityManager(context);
      if (cm != null) {
         NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
         // Capability 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET, so the callback hears
         // only about networks that offer internet access.
         networkRequestBuilder.addCapability(12);
         cm.registerNetworkCallback(networkRequestBuilder.build(), networkCallback);
      }

   }

   /**
    * Pass the same callback object that was registered; ConnectivityManager throws
    * IllegalArgumentException for a callback it doesn't know.
    */
   public final void unregisterNetworkCallback(ConnectivityManager.NetworkCallback networkCallback) {
      ConnectivityManager cm = ConnectivityUtils.getConnectivityManager(context);
      if (cm != null) {
         cm.unregisterNetworkCallback(networkCallback);
      }
   }

   public final boolean isOnline() {
      return ConnectivityUtils.isNetworkAvailable(context);
   }
}
