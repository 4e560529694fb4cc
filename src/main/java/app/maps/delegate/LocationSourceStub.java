/*
 * Server side of a location source. Code 1 resolves an optional change-listener binder and passes
 * it to the delegate's activate. Code 2 calls deactivate, and any other code returns false without
 * touching the reply.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.SafeBinderStub;
import binder.SafeParcelHelper;
import maps.LocationSourceWrapper;

public abstract class LocationSourceStub extends SafeBinderStub implements LocationSourceDelegate {
    public LocationSourceStub() {
        super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
    }

    @Override // binder.SafeBinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        if (i == 1) {
            IBinder strongBinder = parcel.readStrongBinder();
            // A null binder is allowed: it skips the lookup and activates with a null listener.
            LocationChangedListener locationChangedListener = null;
            if (strongBinder != null) {
                IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                // A same-process listener is used directly; a remote one is wrapped in
                // LocationChangedListenerProxy.
                locationChangedListener = iInterfaceQueryLocalInterface instanceof LocationChangedListener ? (LocationChangedListener) iInterfaceQueryLocalInterface : new LocationChangedListenerProxy(strongBinder);
            }
            SafeParcelHelper.readComplete(parcel);
            ((LocationSourceWrapper) this).delegate.activate(locationChangedListener);
        } else {
            if (i != 2) {
                return false;
            }
            ((LocationSourceWrapper) this).delegate.deactivate();
        }
        // Both known codes end here, writing the no-exception header so the caller's read of the
        // reply succeeds.
        parcel2.writeNoException();
        return true;
    }
}
