/*
 * Server side of the info-window adapter. Code 1 asks the delegate for info contents and code 2
 * for a whole info window, each for a Marker built from the incoming binder. The returned View is
 * wrapped in a ViewObjectWrapper and written back as a binder interface. Other codes return false.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import binder.ObjectWrapperHandle;
import binder.ObjectWrapperHelper;
import binder.SafeBinderStub;
import binder.SafeParcelHelper;
import maps.InfoWindowAdapterWrapper;
import model.Marker;
import wrapper.ViewObjectWrapper;

public abstract class InfoWindowAdapterStub extends SafeBinderStub implements InfoWindowAdapter {
    public InfoWindowAdapterStub() {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
    }

    @Override // binder.SafeBinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        if (i == 1) {
            ObjectWrapperHandle objectWrapperHandleAsInterface = ObjectWrapperHelper.asInterface(parcel.readStrongBinder());
            SafeParcelHelper.readComplete(parcel);
            // Like the other stubs here, this requires the instance to be an
            // InfoWindowAdapterWrapper.
            View infoContents = ((InfoWindowAdapterWrapper) this).delegate.getInfoContents(new Marker(objectWrapperHandleAsInterface));
            ViewObjectWrapper viewObjectWrapper = new ViewObjectWrapper(infoContents);
            // The no-exception header goes into the reply before the result, because the caller
            // reads the header first.
            parcel2.writeNoException();
            SafeParcelHelper.writeInterface(parcel2, viewObjectWrapper);
        } else {
            if (i != 2) {
                return false;
            }
            ObjectWrapperHandle objectWrapperHandleAsInterface2 = ObjectWrapperHelper.asInterface(parcel.readStrongBinder());
            SafeParcelHelper.readComplete(parcel);
            View infoWindow = ((InfoWindowAdapterWrapper) this).delegate.getInfoWindow(new Marker(objectWrapperHandleAsInterface2));
            ViewObjectWrapper viewObjectWrapper2 = new ViewObjectWrapper(infoWindow);
            parcel2.writeNoException();
            SafeParcelHelper.writeInterface(parcel2, viewObjectWrapper2);
        }
        return true;
    }
}
