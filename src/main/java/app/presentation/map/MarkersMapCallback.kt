/*
 * When the map is ready, it is cleared and one default marker is added per location, titled with
 * its timestamp formatted by the fragment's dateFormat. The marker positions are collected into
 * bounds. If at least one marker was added, the camera moves to fit them all with no padding;
 * otherwise the camera is left as it was. RemoteException from map calls is rethrown as
 * RuntimeRemoteException.
 */
package app.presentation.map

import android.os.RemoteException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment
import patient.LocationRecord
import java.util.Date

/** Displays markers on the map. */
class MarkersMapCallback(val locations: List<LocationRecord>, val owner: CaseLocationsFragment) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        val locations = locations
        val owner = owner
        val builder = LatLngBounds.builder()
        // Stays false for an empty list or when every addMarker returns null, which matters
        // because LatLngBounds.build throws when nothing was included.
        var hasPoints = false

        try {
            map.clear()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        locations.forEach { location ->
            val options = MarkerOptions().apply {
                // A null latitude or longitude throws NullPointerException and stops the remaining
                // markers.
                position(LatLng(location.latitude!!, location.longitude!!))
            }
            map.addMarker(options)?.apply {
                setIcon(BitmapDescriptorFactory.defaultMarker())
                // The timestamp is taken as seconds, so 1700000000 becomes 1700000000000
                // milliseconds for Date.
                val title = owner.dateFormat.format(Date(location.timestamp * 1000))
                try {
                    setTitle(title)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                builder.include(position)
                hasPoints = true
            }
        }
        if (!hasPoints) return
        val bounds = builder.build()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0)
        try {
            map.moveCamera(cameraUpdate)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
