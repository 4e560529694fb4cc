/*
 * Server side of the indoor-state listener, dispatching by code to the delegate of the
 * IndoorStateChangeWrapper subclass. Code 1 calls onIndoorBuildingUnfocused with no arguments.
 * Code 2 resolves a building binder, wraps it in IndoorBuildingWrapper and passes it to
 * onIndoorBuildingFocused.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.IndoorBuildingDelegate;
import binder.IndoorBuildingDelegateProxy;
import binder.SafeBinderStub;
import binder.SafeParcelHelper;
import maps.IndoorStateChangeWrapper;
import model.IndoorBuildingWrapper;

public abstract class IndoorStateChangeListenerStub extends SafeBinderStub implements IndoorStateChangeListener {
    public IndoorStateChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override // binder.SafeBinderStub
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        IndoorBuildingDelegate indoorBuildingDelegate;
        // The cast requires the concrete instance to be an IndoorStateChangeWrapper, or a
        // ClassCastException follows.
        if (i == 1) {
            ((IndoorStateChangeWrapper) this).delegate.onIndoorBuildingUnfocused();
        } else {
            if (i != 2) {
                return false;
            }
            IBinder strongBinder = parcel.readStrongBinder();
            if (strongBinder == null) {
                indoorBuildingDelegate = null;
            } else {
                // A binder from the same process yields its local object, which is used as is; a
                // remote binder gets an IndoorBuildingDelegateProxy instead.
                IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                indoorBuildingDelegate = iInterfaceQueryLocalInterface instanceof IndoorBuildingDelegate ? (IndoorBuildingDelegate) iInterfaceQueryLocalInterface : new IndoorBuildingDelegateProxy(strongBinder);
            }
            SafeParcelHelper.readComplete(parcel);
            ((IndoorStateChangeWrapper) this).delegate.onIndoorBuildingFocused(new IndoorBuildingWrapper(indoorBuildingDelegate));
        }
        // Unknown codes have already returned false, so only codes 1 and 2 write the no-exception
        // header and return true.
        parcel2.writeNoException();
        return true;
    }
}
