/*
 * Server side of the Street View ready callback. Code 1 resolves an incoming panorama binder,
 * passes it to checkNotNull and then calls onStreetViewPanoramaReady on the wrapper's delegate.
 * Any other code returns false.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.SafeBinderStub;
import binder.SafeParcelHelper;
import common.Preconditions;
import maps.StreetViewPanoramaWrapper;
import maps.StreetViewReadyWrapper;

public abstract class StreetViewPanoramaReadyStub extends SafeBinderStub implements StreetViewPanoramaReadyCallback {
    public StreetViewPanoramaReadyStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override // binder.SafeBinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        StreetViewPanoramaDelegate streetViewPanoramaDelegate;
        if (i != 1) {
            return false;
        }
        IBinder strongBinder = parcel.readStrongBinder();
        if (strongBinder == null) {
            streetViewPanoramaDelegate = null;
        } else {
            IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            // A local object from the same process is used directly; otherwise the binder is
            // wrapped in StreetViewPanoramaDelegateProxy.
            streetViewPanoramaDelegate = iInterfaceQueryLocalInterface instanceof StreetViewPanoramaDelegate ? (StreetViewPanoramaDelegate) iInterfaceQueryLocalInterface : new StreetViewPanoramaDelegateProxy(strongBinder);
        }
        SafeParcelHelper.readComplete(parcel);
        StreetViewPanoramaWrapper panoramaWrapper = ((StreetViewReadyWrapper) this).delegate;
        // A null binder gives a null delegate, which reaches checkNotNull with the message
        // delegate before the callback runs. The resolved delegate is not passed to
        // onStreetViewPanoramaReady.
        Preconditions.checkNotNull(streetViewPanoramaDelegate, "delegate");
        panoramaWrapper.onStreetViewPanoramaReady();
        parcel2.writeNoException();
        return true;
    }
}
