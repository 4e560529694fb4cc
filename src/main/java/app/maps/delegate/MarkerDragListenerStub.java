/*
 * Server side of the marker-drag listener. Codes 1, 2 and 3 each read one marker binder and wrap
 * it as a Marker. They then call onMarkerDragStart, onMarkerDrag or onMarkerDragEnd on the
 * wrapper's delegate. Any other code returns false and leaves the reply empty.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import binder.ObjectWrapperHandle;
import binder.ObjectWrapperHelper;
import binder.SafeBinderStub;
import binder.SafeParcelHelper;
import maps.MarkerDragListenerWrapper;
import model.Marker;

public abstract class MarkerDragListenerStub extends SafeBinderStub implements MarkerDragListener {
    public MarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override // binder.SafeBinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        if (i == 1) {
            // ObjectWrapperHelper.asInterface turns the raw binder into the handle the Marker is
            // built from; each call makes a fresh Marker.
            ObjectWrapperHandle objectWrapperHandleAsInterface = ObjectWrapperHelper.asInterface(parcel.readStrongBinder());
            SafeParcelHelper.readComplete(parcel);
            ((MarkerDragListenerWrapper) this).delegate.onMarkerDragStart(new Marker(objectWrapperHandleAsInterface));
        } else if (i == 2) {
            ObjectWrapperHandle objectWrapperHandleAsInterface2 = ObjectWrapperHelper.asInterface(parcel.readStrongBinder());
            SafeParcelHelper.readComplete(parcel);
            ((MarkerDragListenerWrapper) this).delegate.onMarkerDrag(new Marker(objectWrapperHandleAsInterface2));
        } else {
            if (i != 3) {
                return false;
            }
            ObjectWrapperHandle objectWrapperHandleAsInterface3 = ObjectWrapperHelper.asInterface(parcel.readStrongBinder());
            SafeParcelHelper.readComplete(parcel);
            ((MarkerDragListenerWrapper) this).delegate.onMarkerDragEnd(new Marker(objectWrapperHandleAsInterface3));
        }
        // Reached only for codes 1 to 3, which all report success with an empty exception header.
        parcel2.writeNoException();
        return true;
    }
}
