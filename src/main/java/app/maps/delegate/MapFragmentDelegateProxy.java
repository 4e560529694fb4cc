/*
 * Client side of the map-fragment delegate. Every method builds a request parcel, writes its
 * arguments in declaration order and sends it under a fixed transaction code through the base
 * proxy. Calls without a result use transact; onCreateView and onSaveInstanceState use
 * transactForResult and recycle the reply once read. A wrong code reaches a different remote
 * method.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import binder.SafeBinderProxy;
import binder.SafeParcelHelper;
import wrapper.IObjectWrapper;

public final class MapFragmentDelegateProxy extends SafeBinderProxy implements MapFragmentDelegate {
    public MapFragmentDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        // The callback goes across as a binder interface rather than a flattened value.
        SafeParcelHelper.writeInterface(parcelNewParcel, onMapReadyCallback);
        transact(12, parcelNewParcel);
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void onActivityCreated() throws RemoteException {
        // No-argument lifecycle calls send a fresh, otherwise empty request parcel under their own
        // code.
        transact(7, newParcel());
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final IObjectWrapper onCreateView(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2, Bundle bundle) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        // The remote side reads the two wrappers and then the Bundle in exactly this sequence, so
        // the order must not change.
        SafeParcelHelper.writeInterface(parcelNewParcel, iObjectWrapper);
        SafeParcelHelper.writeInterface(parcelNewParcel, iObjectWrapper2);
        SafeParcelHelper.writeParcelable(parcelNewParcel, bundle);
        Parcel parcelTransactForResult = transactForResult(4, parcelNewParcel);
        // The strong binder must be read into the IObjectWrapper before recycle, since the parcel
        // is reused afterwards.
        IObjectWrapper objectWrapperStubAsInterface = IObjectWrapper.ObjectWrapperStub.asInterface(parcelTransactForResult.readStrongBinder());
        parcelTransactForResult.recycle();
        return objectWrapperStubAsInterface;
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        SafeParcelHelper.writeParcelable(parcelNewParcel, bundle);
        transact(3, parcelNewParcel);
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void onDestroy() throws RemoteException {
        transact(6, newParcel());
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void onInflate(IObjectWrapper iObjectWrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        SafeParcelHelper.writeInterface(parcelNewParcel, iObjectWrapper);
        // The interface marks the options Nullable, so a null value may be written here.
        SafeParcelHelper.writeParcelable(parcelNewParcel, googleMapOptions);
        SafeParcelHelper.writeParcelable(parcelNewParcel, bundle);
        transact(2, parcelNewParcel);
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void onLowMemory() throws RemoteException {
        transact(9, newParcel());
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void onPause() throws RemoteException {
        // Pause and resume use codes 16 and 15, and each must stay paired with its remote
        // counterpart.
        transact(16, newParcel());
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void onResume() throws RemoteException {
        transact(15, newParcel());
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        SafeParcelHelper.writeParcelable(parcelNewParcel, bundle);
        Parcel parcelTransactForResult = transactForResult(10, parcelNewParcel);
        // A nonzero int means bundle data follows, and readFromParcel refills the caller's Bundle
        // in place. A zero leaves the Bundle untouched. A null Bundle with a nonzero flag throws
        // NullPointerException.
        if (parcelTransactForResult.readInt() != 0) {
            bundle.readFromParcel(parcelTransactForResult);
        }
        // Recycle runs on both branches, after any bundle data has been read.
        parcelTransactForResult.recycle();
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void onStart() throws RemoteException {
        transact(5, newParcel());
    }

    @Override // app.maps.delegate.MapFragmentDelegate
    public final void onStop() throws RemoteException {
        transact(8, newParcel());
    }
}
