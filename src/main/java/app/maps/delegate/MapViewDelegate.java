/*
 * Binder interface for a map view's lifecycle steps. It also has getMap, which returns an
 * IObjectWrapper, and getMapAsync, which takes a ready callback.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.IObjectWrapper;

public interface MapViewDelegate extends IInterface {
    void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException;

    IObjectWrapper getMap() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    /**
     * The proxy fills this Bundle from the reply, so it doubles as output.
     */
    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
