package jp.co.prirevia.join.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.sync.SyncAdapter;

/**
 * Define a Service that returns an IBinder for the sync adapter class, allowing the sync adapter
 * framework to call onPerformSync().
 */
public class SyncService extends Service {
    // Storage for an instance of the sync adapter
    public static SyncAdapter syncAdapter;
    // Object to use as a thread-safe lock
    public static final Object syncAdapterLock = new Object();

    /*
     * Instantiate the sync adapter object.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        /*
         * Create the sync adapter as a singleton.
         */
        synchronized (syncAdapterLock) {
            // The adapter is static and guarded by the lock, so all service instances in the
            // process share one adapter even if onCreate runs more than once.
            if (syncAdapter == null) {
                // The application context is used so the static adapter does not hold on to this
                // service.
                syncAdapter = new SyncAdapter(getApplicationContext());
            }
        }
    }

    /**
     * Return an object that allows the system to invoke
     * the sync adapter.
     *
     */
    @Override
    public IBinder onBind(Intent intent) {
        /*
         * Get the object that allows external processes
         * to call onPerformSync().
         */
        return syncAdapter.getSyncAdapterBinder();
    }
}
