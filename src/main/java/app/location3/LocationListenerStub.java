/*
 * Receiving side of ILocationListener. D1 accepts only transaction code 1, reads a Location from
 * the parcel and forwards it, wrapped in n_2, to field b of this object, which must be an o_2.
 */
package app.location3;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import app.location3.s_2;

public abstract class LocationListenerStub extends com.google.android.gms.internal.location.s_2 implements s_2 {
    public static final int TRANSACTION_NONE = 0;

    public LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }

    // transaction 1 delivers a Location
    @Override
    public final boolean D1(int code, Parcel parcel) throws RemoteException {
        if (code != 1) {
            return false;
        }
        Location location = com.google.android.gms.internal.location.c0_2.a(parcel, Location.CREATOR);
        com.google.android.gms.internal.location.o_2 listener = (com.google.android.gms.internal.location.o_2) this;
        // The forward runs while holding this object's monitor, so it cannot interleave with other
        // code synchronized on the same listener.
        synchronized (listener) {
            listener.b.b(new com.google.android.gms.internal.location.n_2(location));
        }
        return true;
    }
}
