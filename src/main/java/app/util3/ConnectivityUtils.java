/*
 * Looks up the system ConnectivityManager through the application context and reports whether the
 * active network is both available and connected.
 */
package app.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityUtils {
   public static ConnectivityManager getConnectivityManager(Context context) {
      return (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
   }

   public static boolean isNetworkAvailable(Context context) {
      NetworkInfo networkInfo;
      ConnectivityManager cm = getConnectivityManager(context);
      if (cm == null) {
         return false;
      } else {
         networkInfo = cm.getActiveNetworkInfo();
         // No active network gives null, which counts as offline, just as a missing manager does.
         return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
      }
   }
}
