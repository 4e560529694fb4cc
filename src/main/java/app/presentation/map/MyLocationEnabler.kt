/*
 * Turns on the map's my-location layer. This object does not check permission itself;
 * PermissionObserver checks fine-location access before passing it to getMapAsync.
 */
package app.presentation.map

import android.annotation.SuppressLint
import android.os.RemoteException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.RuntimeRemoteException

/** Displays the current location of the device on the map. */
object MyLocationEnabler : OnMapReadyCallback {
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        try {
            map.isMyLocationEnabled = true
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
