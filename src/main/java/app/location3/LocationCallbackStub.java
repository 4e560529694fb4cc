/*
 * Receiving side of the ILocationCallback binder interface. D1 unmarshals an incoming
 * transaction's payload, wraps it in a new object and hands it to this instance's field b. Because
 * D1 casts this to l_2, subclasses must be that type.
 */
package app.location3;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import app.location3.p_2;

public abstract class LocationCallbackStub extends com.google.android.gms.internal.location.s_2 implements p_2 {
    public static final int TRANSACTION_NONE = 0;

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    // transaction 1 delivers a LocationResult, transaction 2 a LocationAvailability
    @Override
    public final boolean D1(int code, Parcel parcel) throws RemoteException {
        // Any code other than 1 or 2 returns false, reporting the transaction as not handled.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            // Codes 1 and 2 differ only in the parcel type read and the wrapper class, and both
            // reach the same b.b call.
            LocationAvailability locationAvailability = com.google.android.gms.internal.location.c0_2.a(parcel, LocationAvailability.CREATOR);
            ((com.google.android.gms.internal.location.l_2) this).b.b(new com.google.android.gms.internal.location.k_2(locationAvailability));
            return true;
        }
        LocationResult locationResult = com.google.android.gms.internal.location.c0_2.a(parcel, LocationResult.CREATOR);
        ((com.google.android.gms.internal.location.l_2) this).b.b(new com.google.android.gms.internal.location.j_2(locationResult));
        return true;
    }
}
