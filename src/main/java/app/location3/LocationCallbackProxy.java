/*
 * Wraps a remote IBinder under the ILocationCallback interface descriptor, passing both to the
 * base class.
 */
package app.location3;

import android.os.IBinder;

import app.location3.p_2;

public final class LocationCallbackProxy extends com.google.android.gms.internal.location.a_2 implements p_2 {
    public LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }
}
