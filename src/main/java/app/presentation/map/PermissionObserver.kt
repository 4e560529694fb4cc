package app.presentation.map

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.Observer
import app.util.a_2
import com.google.android.gms.maps.SupportMapFragment
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment

/**
 * Shows the device location on the map if location permission is granted;
 * otherwise notifies the fragment's listener.
 */
class PermissionObserver(val owner: CaseLocationsFragment) : Observer<Unit> {
    /**
     * The emitted value is ignored; each emission checks the permission again.
     */
    override fun onChanged(value: Unit) {
        val context = owner.context
        // Without an attached context, access stays null and counts as not granted, so permission
        // is requested.
        val access = context?.let { a_2.a(it, Manifest.permission.ACCESS_FINE_LOCATION) }
        if (access != PackageManager.PERMISSION_GRANTED) {
            owner.listener.onLocationPermissionRequired()
        } else {
            (owner.childFragmentManager.H(R.id.map_fragment) as SupportMapFragment?)?.A(MyLocationEnabler)
        }
    }
}
