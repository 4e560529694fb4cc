/*
 * Wraps a remote IBinder under the ILocationListener interface descriptor, passing both to the
 * base class.
 */
package app.location3;

import android.os.IBinder;

import app.location3.s_2;

public final class LocationListenerProxy extends com.google.android.gms.internal.location.a_2 implements s_2 {
    public LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
