/*
 * Binder callback interface whose one method hands over a GoogleMapDelegate.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMapReadyCallback extends IInterface {
    void onMapReady(GoogleMapDelegate googleMapDelegate) throws RemoteException;
}
