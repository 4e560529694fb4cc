/*
 * Client-side proxy that turns each UI settings setter into a binder transaction. Every setter
 * follows the same steps: it creates a parcel, writes the flag as an int (1 for true, 0 for
 * false), and sends the parcel with a fixed transaction code. The codes are not in method order,
 * and each must match what the receiving side expects for that setting.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binderbase.SafeBinderProxy;
import binderbase.SafeParcelHelper;

public final class UiSettingsDelegateProxy extends SafeBinderProxy implements UiSettingsDelegate {
    @Override
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = createParcel();
        int unused = SafeParcelHelper.marker;
        parcel.writeInt(enabled ? 1 : 0);
        sendTransaction(1, parcel);
    }

    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = createParcel();
        int unused = SafeParcelHelper.marker;
        // For example, setCompassEnabled(false) writes 0 and sends transaction 3.
        parcel.writeInt(enabled ? 1 : 0);
        sendTransaction(3, parcel);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = createParcel();
        int unused = SafeParcelHelper.marker;
        parcel.writeInt(enabled ? 1 : 0);
        // Scroll gestures use code 2, even though this method comes after compass, which uses 3.
        sendTransaction(2, parcel);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = createParcel();
        int unused = SafeParcelHelper.marker;
        parcel.writeInt(enabled ? 1 : 0);
        // Zoom gestures use code 20, far from zoom controls at 1; swapping the two would toggle
        // the wrong setting.
        sendTransaction(20, parcel);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = createParcel();
        int unused = SafeParcelHelper.marker;
        parcel.writeInt(enabled ? 1 : 0);
        sendTransaction(7, parcel);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = createParcel();
        int unused = SafeParcelHelper.marker;
        parcel.writeInt(enabled ? 1 : 0);
        sendTransaction(16, parcel);
    }

    @Override
    public final void setAllGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = createParcel();
        int unused = SafeParcelHelper.marker;
        parcel.writeInt(enabled ? 1 : 0);
        // Code 18 sends one flag covering all gestures in a single transaction, instead of one
        // call per gesture setter.
        sendTransaction(18, parcel);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = createParcel();
        int unused = SafeParcelHelper.marker;
        parcel.writeInt(enabled ? 1 : 0);
        sendTransaction(6, parcel);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = createParcel();
        int unused = SafeParcelHelper.marker;
        parcel.writeInt(enabled ? 1 : 0);
        sendTransaction(4, parcel);
    }

    @Override
    public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = createParcel();
        int unused = SafeParcelHelper.marker;
        parcel.writeInt(enabled ? 1 : 0);
        sendTransaction(5, parcel);
    }

    /**
     * The binder and the interface descriptor are handed to the base class; every transaction in
     * this class goes to that binder.
     */
    public UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
