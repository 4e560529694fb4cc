/*
 * Client side of the map-view delegate, built like the fragment proxy: each method writes its
 * arguments to a fresh request parcel and sends it under a fixed code. getMap and
 * onSaveInstanceState read a reply through transactForResult and recycle it; the rest use
 * transact. The codes differ from the fragment proxy's, so the two tables must not be mixed.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.SafeBinderProxy;
import binder.SafeParcelHelper;
import wrapper.IObjectWrapper;

public final class MapViewDelegateProxy extends SafeBinderProxy implements MapViewDelegate {
    public MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override // app.maps.delegate.MapViewDelegate
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        // Only the callback binder is written, and no result is read back.
        SafeParcelHelper.writeInterface(parcelNewParcel, onMapReadyCallback);
        transact(9, parcelNewParcel);
    }

    @Override // app.maps.delegate.MapViewDelegate
    public final IObjectWrapper getMap() throws RemoteException {
        // Sends an empty request under code 8 and turns the reply's strong binder into an
        // IObjectWrapper before recycling.
        Parcel parcelTransactForResult = transactForResult(8, newParcel());
        IObjectWrapper objectWrapperStubAsInterface = IObjectWrapper.ObjectWrapperStub.asInterface(parcelTransactForResult.readStrongBinder());
        parcelTransactForResult.recycle();
        return objectWrapperStubAsInterface;
    }

    @Override // app.maps.delegate.MapViewDelegate
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        SafeParcelHelper.writeParcelable(parcelNewParcel, bundle);
        transact(2, parcelNewParcel);
    }

    @Override // app.maps.delegate.MapViewDelegate
    public final void onDestroy() throws RemoteException {
        transact(4, newParcel());
    }

    @Override // app.maps.delegate.MapViewDelegate
    public final void onLowMemory() throws RemoteException {
        transact(6, newParcel());
    }

    @Override // app.maps.delegate.MapViewDelegate
    public final void onPause() throws RemoteException {
        // Pause and resume are 13 and 12 here, against 16 and 15 in the fragment proxy.
        transact(13, newParcel());
    }

    @Override // app.maps.delegate.MapViewDelegate
    public final void onResume() throws RemoteException {
        transact(12, newParcel());
    }

    @Override // app.maps.delegate.MapViewDelegate
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        SafeParcelHelper.writeParcelable(parcelNewParcel, bundle);
        Parcel parcelTransactForResult = transactForResult(7, parcelNewParcel);
        // A nonzero flag means bundle data follows and is copied into the caller's Bundle; zero
        // leaves the Bundle as passed in.
        if (parcelTransactForResult.readInt() != 0) {
            bundle.readFromParcel(parcelTransactForResult);
        }
        parcelTransactForResult.recycle();
    }

    @Override // app.maps.delegate.MapViewDelegate
    public final void onStart() throws RemoteException {
        transact(3, newParcel());
    }

    @Override // app.maps.delegate.MapViewDelegate
    public final void onStop() throws RemoteException {
        transact(5, newParcel());
    }
}
