/*
 * Binder interface for the core maps entry point, offering an initialize step that takes a wrapped
 * object and an int, an onStart hook, and getters for fragment, view, street view panorama and
 * factory delegates. Every method may throw RemoteException if the remote call fails.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import javax.annotation.Nullable;

import binderbase.FactoryDelegate;
import wrappers.IObjectWrapper;

public interface MapsCoreDelegate extends IInterface {
    void initialize(IObjectWrapper wrapper, int value) throws RemoteException;

    MapFragmentDelegate getMapFragmentDelegate(IObjectWrapper wrapper) throws RemoteException;

    int getVersion() throws RemoteException;

    /**
     * The two factory getters return different types: getFactory gives a
     * CameraUpdateFactoryDelegate and getCameraUpdateFactoryDelegate gives a FactoryDelegate.
     */
    CameraUpdateFactoryDelegate getFactory() throws RemoteException;

    StreetViewPanoramaViewDelegate getStreetViewPanoramaDelegate(IObjectWrapper wrapper, @Nullable StreetViewPanoramaOptions streetViewPanoramaOptions) throws RemoteException;

    FactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    void onStart(IObjectWrapper wrapper) throws RemoteException;

    MapViewDelegate getMapViewDelegate(IObjectWrapper wrapper, @Nullable GoogleMapOptions googleMapOptions) throws RemoteException;
}
