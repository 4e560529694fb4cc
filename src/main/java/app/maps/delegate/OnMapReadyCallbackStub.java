/*
 * Turns an incoming binder call with code 1 into an onMapReady call, first decoding the map
 * delegate binder from the parcel. Subclasses supply onMapReady itself.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binderbase.SafeBinderStub;
import binderbase.SafeParcelHelper;

public abstract class OnMapReadyCallbackStub extends SafeBinderStub implements OnMapReadyCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code != 1) {
            return false;
        }
        GoogleMapDelegate googleMapDelegateProxy = null;
        IBinder binder = data.readStrongBinder();
        // A null binder is not an error; onMapReady then receives null.
        if (binder != null) {
            // In the same process, queryLocalInterface returns the local object, which is used
            // directly. Otherwise, the binder is wrapped in a GoogleMapDelegateProxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (localInterface instanceof GoogleMapDelegate) {
                googleMapDelegateProxy = (GoogleMapDelegate) localInterface;
            } else {
                googleMapDelegateProxy = new GoogleMapDelegateProxy(binder);
            }
        }
        SafeParcelHelper.finishReading(data);
        onMapReady(googleMapDelegateProxy);
        reply.writeNoException();
        return true;
    }

    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }
}
