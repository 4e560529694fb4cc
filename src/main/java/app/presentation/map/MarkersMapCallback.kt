package app.presentation.map

import android.os.RemoteException
import bd.b_2
import bd.d_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import animation.factory.l0_2
import animation.factory.o0_2
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment
import patient.LocationRecord
import java.util.Date

/** Displays markers on the map. */
class MarkersMapCallback(val locations: List<LocationRecord>, val owner: CaseLocationsFragment) : d_2 {
    override fun a(map: b_2) {
        val locations = locations
        val owner = owner
        val builder = LatLngBounds.a_2()

        try {
            // Cleared before markers are added, so each call shows only these locations.
            map.a.clear()
        } catch (e: RemoteException) {
            // RemoteException from the map is rethrown as the unchecked RuntimeRemoteException.
            throw RuntimeRemoteException(e)
        }

        locations.forEach { location ->
            val options = MarkerOptions().apply {
                // A record with a null latitude or longitude throws here and stops all later
                // markers.
                a = LatLng(location.latitude!!, location.longitude!!)
            }
            // When no marker comes back, its position is left out of the camera bounds.
            map.a(options)?.apply {
                b(o0_2.b())
                // Timestamp is in seconds; Date needs milliseconds, e.g. 1700 becomes 1700000.
                val title = owner.dateFormat.format(Date(location.timestamp * 1000))
                try {
                    a.c1(title)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                builder.b(a())
            }
        }
        val bounds = builder.a()
        val cameraUpdate = l0_2.c(bounds)
        try {
            map.a.h1(cameraUpdate.a)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
