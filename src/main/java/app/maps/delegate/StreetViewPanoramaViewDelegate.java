/*
 * Binder interface for a Street View panorama view's lifecycle steps. It also has
 * getStreetViewPanorama, which returns an IObjectWrapper, and getStreetViewPanoramaAsync, which
 * takes a ready callback.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.IObjectWrapper;

public interface StreetViewPanoramaViewDelegate extends IInterface {
    /**
     * The callback type is the one StreetViewPanoramaReadyStub implements on the receiving side.
     */
    void getStreetViewPanoramaAsync(StreetViewPanoramaReadyCallback streetViewPanoramaReadyCallback) throws RemoteException;

    IObjectWrapper getStreetViewPanorama() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
