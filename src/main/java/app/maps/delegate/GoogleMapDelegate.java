/*
 * Binder interface for driving a map. It covers adding markers, moving or animating the camera,
 * toggling layers and controls, and setting zoom limits, padding and style. It also registers
 * callback listeners. Every method declares RemoteException, and parameters marked Nullable may be
 * passed as null.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.annotation.Nullable;

import binder.ObjectWrapperHandle;
import wrapper.IObjectWrapper;

public interface GoogleMapDelegate extends IInterface {
    /**
     * Returns an ObjectWrapperHandle, the same handle type that the stubs in this package wrap in
     * a Marker.
     */
    ObjectWrapperHandle addMarker(MarkerOptions markerOptions) throws RemoteException;

    void setLatLngBoundsForCameraTarget(@Nullable LatLngBounds latLngBounds) throws RemoteException;

    /**
     * The IObjectWrapper parameter has the type CameraUpdateFactoryDelegate returns, so an update
     * built there can be passed here.
     */
    void animateCamera(IObjectWrapper iObjectWrapper) throws RemoteException;

    /**
     * Takes the update plus an int and a CancelableCallback that may be null.
     */
    void animateCameraWithDuration(IObjectWrapper iObjectWrapper, int i, @Nullable CancelableCallback cancelableCallback) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * Returns a CameraPosition, the same parcelable type that CameraUpdateFactoryDelegate accepts
     * in newCameraPosition.
     */
    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * Returns the UiSettingsDelegate declared in this package, which exposes gesture and control
     * toggles.
     */
    UiSettingsDelegate getUiSettings() throws RemoteException;

    void moveCamera(IObjectWrapper iObjectWrapper, @Nullable CancelableCallback cancelableCallback) throws RemoteException;

    void resetMinMaxZoomPreference() throws RemoteException;

    /**
     * setIndoorEnabled and setMapStyle return a boolean from the remote side, unlike the other
     * setters, which are void.
     */
    boolean setIndoorEnabled(boolean z) throws RemoteException;

    boolean setMapStyle(@Nullable MapStyleOptions mapStyleOptions) throws RemoteException;

    void setBuildingsEnabled(boolean z) throws RemoteException;

    void setCompassEnabled(boolean z) throws RemoteException;

    void setInfoWindowAdapter(@Nullable InfoWindowAdapter infoWindowAdapter) throws RemoteException;

    void setMapLanguage(@Nullable String str) throws RemoteException;

    /**
     * The map type is passed as a bare int, with no range check at this level.
     */
    void setMapType(int i) throws RemoteException;

    void setMaxZoomPreference(float f) throws RemoteException;

    void setMinZoomPreference(float f) throws RemoteException;

    /**
     * Each listener setter accepts null per its Nullable mark and takes one binder-backed listener
     * interface declared in this package.
     */
    void setOnCameraIdleListener(@Nullable MarkerDragListener markerDragListener) throws RemoteException;

    void setOnCameraMoveListener(@Nullable InfoWindowLongClickListener infoWindowLongClickListener) throws RemoteException;

    void setOnCameraMoveStartedListener(@Nullable IndoorStateChangeListener indoorStateChangeListener) throws RemoteException;

    void setOnCircleClickListener(@Nullable MapLongClickListener mapLongClickListener) throws RemoteException;

    void setOnGroundOverlayClickListener(@Nullable GroundOverlayClickListener groundOverlayClickListener) throws RemoteException;

    void setOnIndoorStateChangeListener(@Nullable MapLoadedListener mapLoadedListener) throws RemoteException;

    void setOnInfoWindowClickListener(@Nullable LocationSourceDelegate locationSourceDelegate) throws RemoteException;

    void setOnInfoWindowLongClickListener(@Nullable MapClickListener mapClickListener) throws RemoteException;

    void setOnMapClickListener(@Nullable MapsMarkerInterface mapsMarkerInterface) throws RemoteException;

    void setOnMapLoadedCallback(@Nullable CameraMoveListener cameraMoveListener) throws RemoteException;

    void setOnMapLongClickListener(@Nullable CameraIdleListener cameraIdleListener) throws RemoteException;

    void setOnMapLongPressListener(@Nullable MapsTagInterface mapsTagInterface) throws RemoteException;

    void setOnMarkerClickListener(@Nullable PoiClickListener poiClickListener) throws RemoteException;

    void setOnMarkerDragListener(@Nullable LocationSourceListener locationSourceListener) throws RemoteException;

    void setOnMarkerInfoClickListener(@Nullable MarkerInfoClickListener markerInfoClickListener) throws RemoteException;

    void setOnMyLocationButtonClickListener(@Nullable MyLocationButtonListener myLocationButtonListener) throws RemoteException;

    void setOnMyLocationChangeListener(@Nullable OnMyLocationChangeListener onMyLocationChangeListener) throws RemoteException;

    void setOnMyLocationClickListener(@Nullable MapDoubleTapListener mapDoubleTapListener) throws RemoteException;

    void setOnPoiClickListener(@Nullable CircleClickListener circleClickListener) throws RemoteException;

    void setOnPolygonClickListener(@Nullable PolylineClickListener polylineClickListener) throws RemoteException;

    void setOnPolylineClickListener(@Nullable InfoWindowClickListener infoWindowClickListener) throws RemoteException;

    void setPadding(int i, int i2, int i3, int i4) throws RemoteException;

    void setTrafficEnabled(boolean z) throws RemoteException;

    /**
     * Takes the same IObjectWrapper type as the camera calls.
     */
    void stopAnimation(IObjectWrapper iObjectWrapper) throws RemoteException;
}
