/*
 * Binder interface of boolean toggles for gestures and on-screen map controls; each setter takes
 * one flag and may fail with RemoteException.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    /**
     * Takes a single flag and sits beside separate setters for rotate, scroll, tilt and zoom
     * gestures.
     */
    void setAllGesturesEnabled(boolean enabled) throws RemoteException;

    void setCompassEnabled(boolean enabled) throws RemoteException;

    void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;

    void setMapToolbarEnabled(boolean enabled) throws RemoteException;

    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

    void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

    void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

    void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

    void setZoomControlsEnabled(boolean enabled) throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
}
