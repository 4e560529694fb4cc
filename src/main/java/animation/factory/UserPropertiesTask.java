/*
 * Fetches user properties from the host's connected service into a shared AtomicReference and
 * wakes a thread waiting on that reference. With no connection, or on a RemoteException, it stores
 * an empty list so the waiter still gets a value. With an empty app id it queries by name, origin
 * and app info; otherwise it queries by app id.
 */
package animation.factory;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzn;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {
    public final MeasurementHost host;
    public final AtomicReference result;
    public final String appId;
    public final String name;
    public final String origin;
    public final boolean includeInternal;
    public final zzn appInfo;

    @Override
    public final void run() {
        // The whole run holds the reference's monitor, so the notify in finally is legal and runs
        // on every exit, including the early returns.
        synchronized (this.result) {
            try {
                MeasurementHost currentHost = this.host;
                MeasurementApi measurementHost = currentHost.service;
                if (measurementHost == null) {
                    currentHost.logger().warn.log("(legacy) Failed to get user properties; not connected to service", NameFormatter.format(this.appId), this.name, this.origin);
                    this.result.set(Collections.emptyList());
                    return;
                }
                if (TextUtils.isEmpty(this.appId)) {
                    this.result.set(measurementHost.getUserPropertiesFiltered(this.name, this.origin, this.includeInternal, this.appInfo));
                } else {
                    this.result.set(measurementHost.getUserPropertiesById(this.appId, this.name, this.origin, this.includeInternal));
                }
                // flush runs only after a query that did not throw.
                this.host.flush();
            }
            catch (RemoteException remoteException) {
                this.host.logger().warn.log("(legacy) Failed to get user properties; remote exception", NameFormatter.format(this.appId), this.name, remoteException);
                this.result.set(Collections.emptyList());
                return;
            }
            finally {
                this.result.notify();
            }
            return;
        }
    }

    public UserPropertiesTask(MeasurementHost measurementHost, AtomicReference atomicReference, String appId, String name, String origin, boolean includeInternal, zzn appInfo) {
        this.host = measurementHost;
        this.result = atomicReference;
        this.appId = appId;
        this.name = name;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.appInfo = appInfo;
    }
}
