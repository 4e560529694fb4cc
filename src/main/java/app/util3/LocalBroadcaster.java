/*
 * Process-wide singleton wrapping the LocalBroadcastManager so that broadcasts stay inside the
 * app. getOrCreate must run once before getInstance, which throws IllegalStateException while no
 * instance exists. Both lock on the class, so concurrent first calls build only one wrapper.
 */
package app.util3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class LocalBroadcaster {
   public static LocalBroadcaster instance;
   public final LocalBroadcastManager manager;

   public LocalBroadcaster(LocalBroadcastManager manager) {
      this.manager = manager;
   }

   public static LocalBroadcaster getInstance() {
      synchronized(LocalBroadcaster.class) {
         if (instance == null) {
            throw new IllegalStateException("Must be initialised first.");
         } else {
            return instance;
         }
      }
   }

   /**
    * Uses the application context so the singleton does not hold the caller's context; later calls
    * ignore their context argument.
    */
   public static LocalBroadcaster getOrCreate(Context context) {
      synchronized(LocalBroadcaster.class) {
         if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            // the shared manager instance, created once by LocalBroadcastManager itself
            LocalBroadcastManager localManager = LocalBroadcastManager.getInstance(applicationContext);
            instance = new LocalBroadcaster(localManager);
         }

         return instance;
      }
   }

   /**
    * Delivery is asynchronous on the main thread, and only receivers registered with the same
    * LocalBroadcastManager get the intent.
    */
   public void dispatch(Intent intent) {
      this.manager.sendBroadcast(intent);
   }

   public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
      this.manager.registerReceiver(receiver, intentFilter);
   }
}
