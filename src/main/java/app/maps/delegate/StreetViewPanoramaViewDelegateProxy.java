/*
 * Client side of the panorama-view delegate, laid out like the map-view proxy: a fresh request
 * parcel per call, arguments in declaration order and fixed codes. getStreetViewPanorama and
 * onSaveInstanceState read replies and recycle them; the other methods use transact. Most codes
 * equal the map-view proxy's, but pause and resume are 11 and 10 here.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.SafeBinderProxy;
import binder.SafeParcelHelper;
import wrapper.IObjectWrapper;

public final class StreetViewPanoramaViewDelegateProxy extends SafeBinderProxy implements StreetViewPanoramaViewDelegate {
    public StreetViewPanoramaViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }

    @Override // app.maps.delegate.StreetViewPanoramaViewDelegate
    public final void getStreetViewPanoramaAsync(StreetViewPanoramaReadyCallback streetViewPanoramaReadyCallback) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        // The callback is written as a binder interface; code 9 is the same number the map-view
        // proxy uses for getMapAsync.
        SafeParcelHelper.writeInterface(parcelNewParcel, streetViewPanoramaReadyCallback);
        transact(9, parcelNewParcel);
    }

    @Override // app.maps.delegate.StreetViewPanoramaViewDelegate
    public final IObjectWrapper getStreetViewPanorama() throws RemoteException {
        Parcel parcelTransactForResult = transactForResult(8, newParcel());
        // The panorama comes back as a strong binder wrapped in IObjectWrapper, read before the
        // reply is recycled.
        IObjectWrapper objectWrapperStubAsInterface = IObjectWrapper.ObjectWrapperStub.asInterface(parcelTransactForResult.readStrongBinder());
        parcelTransactForResult.recycle();
        return objectWrapperStubAsInterface;
    }

    @Override // app.maps.delegate.StreetViewPanoramaViewDelegate
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        SafeParcelHelper.writeParcelable(parcelNewParcel, bundle);
        transact(2, parcelNewParcel);
    }

    @Override // app.maps.delegate.StreetViewPanoramaViewDelegate
    public final void onDestroy() throws RemoteException {
        transact(4, newParcel());
    }

    @Override // app.maps.delegate.StreetViewPanoramaViewDelegate
    public final void onLowMemory() throws RemoteException {
        transact(6, newParcel());
    }

    @Override // app.maps.delegate.StreetViewPanoramaViewDelegate
    public final void onPause() throws RemoteException {
        // Pause uses 11 and resume 10; swapping them would invoke the other lifecycle step
        // remotely.
        transact(11, newParcel());
    }

    @Override // app.maps.delegate.StreetViewPanoramaViewDelegate
    public final void onResume() throws RemoteException {
        transact(10, newParcel());
    }

    @Override // app.maps.delegate.StreetViewPanoramaViewDelegate
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        SafeParcelHelper.writeParcelable(parcelNewParcel, bundle);
        Parcel parcelTransactForResult = transactForResult(7, parcelNewParcel);
        // A reply flag of 1 makes readFromParcel copy the returned state into the caller's Bundle;
        // a flag of 0 skips the copy and leaves the Bundle as sent.
        if (parcelTransactForResult.readInt() != 0) {
            bundle.readFromParcel(parcelTransactForResult);
        }
        // Recycle runs whether or not the Bundle was refilled.
        parcelTransactForResult.recycle();
    }

    @Override // app.maps.delegate.StreetViewPanoramaViewDelegate
    public final void onStart() throws RemoteException {
        transact(3, newParcel());
    }

    @Override // app.maps.delegate.StreetViewPanoramaViewDelegate
    public final void onStop() throws RemoteException {
        transact(5, newParcel());
    }
}
