package app.util3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import l5.a_2;

/**
 * Process-wide singleton around one shared manager. getInstance() throws until getOrCreate has run
 * once.
 */
public final class LocalBroadcaster {
   public static LocalBroadcaster instance;
   public final a_2 manager;

   public LocalBroadcaster(a_2 manager) {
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

   public static LocalBroadcaster getOrCreate(Context context) {
      synchronized(LocalBroadcaster.class) {
         if (instance == null) {
            // Only the application context is passed on, so the singleton never keeps an Activity
            // alive.
            Context applicationContext = context.getApplicationContext();
            a_2 localManager;
            // shared manager instance, created once under its own lock
            synchronized (a_2.f) {
               if (a_2.g == null) {
                  a_2.g = new a_2(applicationContext.getApplicationContext());
               }
               localManager = a_2.g;
            }
            instance = new LocalBroadcaster(localManager);
         }

         return instance;
      }
   }

   /**
    * Under the manager's lock, finds every entry whose filter matches the intent and queues them
    * together. Delivery is deferred; it does not happen inside this call.
    */
   public void dispatch(Intent intent) {
      a_2 localManager = this.manager;
      synchronized (localManager.b) {
         String action = intent.getAction();
         String type = intent.resolveTypeIfNeeded(localManager.a.getContentResolver());
         Uri data = intent.getData();
         String scheme = intent.getScheme();
         Set<String> categories = intent.getCategories();
         // Intent.FLAG_DEBUG_LOG_RESOLUTION
         boolean debug = (intent.getFlags() & 8) != 0;
         if (debug) {
            intent.toString();
         }
         // Lookup is by action only, so an intent whose action has no registrations matches
         // nothing.
         ArrayList<a_2.c_2> entries = localManager.c.get(intent.getAction());
         if (entries != null) {
            if (debug) {
               entries.toString();
            }
            ArrayList<a_2.c_2> matched = null;
            for (int i = 0; i < entries.size(); i++) {
               a_2.c_2 entry = entries.get(i);
               if (debug) {
                  Objects.toString(entry.a);
               }
               // The flag stops an entry listed twice under one action, from a filter naming that
               // action twice, from being queued twice for the same intent.
               if (!entry.c) {
                  int match = entry.a.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                  if (match >= 0) {
                     if (debug) {
                        Integer.toHexString(match);
                     }
                     if (matched == null) {
                        matched = new ArrayList<>();
                     }
                     matched.add(entry);
                     entry.c = true;
                  }
               }
            }
            if (matched != null) {
               // Flags are cleared before queueing so the next dispatch sees every entry again.
               for (int i = 0; i < matched.size(); i++) {
                  matched.get(i).c = false;
               }
               localManager.d.add(new a_2.b_2(intent, matched));
               // At most one message 1 is pending; records queued meanwhile are handled by that
               // same message.
               if (!localManager.e.hasMessages(1)) {
                  localManager.e.sendEmptyMessage(1);
               }
            }
         }
      }
   }

   /**
    * Adds the entry to both the per-receiver list and each action's list, under the same lock
    * dispatch uses. Registering a receiver twice creates two entries, so it receives each match
    * twice.
    */
   public void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
      a_2 localManager = this.manager;
      synchronized (localManager.b) {
         a_2.c_2 entry = new a_2.c_2(intentFilter, receiver);
         ArrayList<a_2.c_2> filters = localManager.b.get(receiver);
         if (filters == null) {
            filters = new ArrayList<>(1);
            localManager.b.put(receiver, filters);
         }
         filters.add(entry);
         for (int i = 0; i < intentFilter.countActions(); i++) {
            String action = intentFilter.getAction(i);
            ArrayList<a_2.c_2> entries = localManager.c.get(action);
            if (entries == null) {
               entries = new ArrayList<>(1);
               localManager.c.put(action, entries);
            }
            entries.add(entry);
         }
      }
   }
}
