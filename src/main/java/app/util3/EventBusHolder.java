/*
 * Owns its own EventBus instance, separate from EventBus.getDefault(), plus a Handler on the main
 * looper.
 */
package app.util3;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public final class EventBusHolder {
   public final EventBus eventBus;
   public final Handler mainHandler;

   public EventBusHolder() {
      eventBus = new EventBus();
      mainHandler = new Handler(Looper.getMainLooper());
   }

   /**
    * A subscriber that is already registered is skipped, and an EventBusException from register,
    * such as for a subscriber without subscriber methods, is ignored, so this call never throws
    * it.
    */
   public final void register(Object subscriber) {
      if (eventBus.isRegistered(subscriber)) {
         return;
      }

      try {
         eventBus.register(subscriber);
      } catch (EventBusException ex) {
         return;
      }
   }
}
