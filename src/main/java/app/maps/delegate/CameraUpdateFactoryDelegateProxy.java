/*
 * Client side of the camera-update factory. Each method writes its argument into a fresh request
 * parcel and sends it under a fixed transaction code through the base proxy. It then reads one
 * strong binder from the reply and wraps it as an IObjectWrapper. The reply parcel is recycled
 * after that read.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import binder.SafeBinderProxy;
import binder.SafeParcelHelper;
import wrapper.IObjectWrapper;

public final class CameraUpdateFactoryDelegateProxy extends SafeBinderProxy implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override // app.maps.delegate.CameraUpdateFactoryDelegate
    public final IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        SafeParcelHelper.writeParcelable(parcelNewParcel, cameraPosition);
        // Code 7 must match the code the remote side dispatches for this call; another number
        // would invoke a different remote method.
        Parcel parcelTransactForResult = transactForResult(7, parcelNewParcel);
        IObjectWrapper objectWrapperStubAsInterface = IObjectWrapper.ObjectWrapperStub.asInterface(parcelTransactForResult.readStrongBinder());
        parcelTransactForResult.recycle();
        return objectWrapperStubAsInterface;
    }

    @Override // app.maps.delegate.CameraUpdateFactoryDelegate
    public final IObjectWrapper newLatLngBounds(LatLngBounds latLngBounds) throws RemoteException {
        Parcel parcelNewParcel = newParcel();
        SafeParcelHelper.writeParcelable(parcelNewParcel, latLngBounds);
        // A fixed int of 100 follows the bounds, so the request carries two values in this order.
        parcelNewParcel.writeInt(100);
        Parcel parcelTransactForResult = transactForResult(10, parcelNewParcel);
        IObjectWrapper objectWrapperStubAsInterface = IObjectWrapper.ObjectWrapperStub.asInterface(parcelTransactForResult.readStrongBinder());
        parcelTransactForResult.recycle();
        return objectWrapperStubAsInterface;
    }
}
