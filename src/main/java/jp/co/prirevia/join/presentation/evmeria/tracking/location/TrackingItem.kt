/*
 * Pairs a map coordinate with its registration date, stored as text.
 */
package jp.co.prirevia.join.presentation.evmeria.tracking.location

import com.google.android.gms.maps.model.LatLng

data class TrackingItem(val position: LatLng, val registeredDate: String)
