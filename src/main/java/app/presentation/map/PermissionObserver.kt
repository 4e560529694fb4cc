/*
 * On each event, fine-location permission is checked. When it is granted, the child map fragment
 * is asked to enable the my-location layer asynchronously; otherwise the listener's
 * onFragmentReady is called.
 */
package app.presentation.map

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.SupportMapFragment
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment

/**
 * Shows the device location on the map if location permission is granted;
 * otherwise notifies the fragment's listener.
 */
class PermissionObserver(val owner: CaseLocationsFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val context = owner.context
        // A detached fragment gives a null context, so access is null, fails the comparison and
        // takes the not-granted path.
        val access = context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) }
        if (access != PackageManager.PERMISSION_GRANTED) {
            owner.listener.onFragmentReady()
        } else {
            (owner.childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment?)?.getMapAsync(MyLocationEnabler)
        }
    }
}
