package app.presentation.map

import android.os.RemoteException
import bd.b_2
import bd.d_2
import com.google.android.gms.maps.model.RuntimeRemoteException

/** Displays the current location of the device on the map. */
object MyLocationEnabler : d_2 {
    override fun a(map: b_2) {
        try {
            // PermissionObserver passes this only after fine location permission is granted.
            map.a.F1(true)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
