/*
 * Publishes location outcomes as LocationUpdateResult values through ObservableValue.
 * startResolution checks the permission and then connects the Google API client. onConnected
 * publishes the last known fix, if there is one, and calls requestLocationUpdates, which checks
 * the location settings before subscribing this object as a LocationListener; onLocationChanged
 * then publishes each fix. Connection failures and unsatisfied settings are published as results
 * too, and stopResolution removes the subscription and disconnects.
 */
package app.location2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import app.util3.ObservableValue;

public final class LocationServiceClient extends ObservableValue<LocationUpdateResult>
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

  /**
   * Set only once updates have been requested on a connected client; stopResolution uses it to
   * decide whether to remove them.
   */
  public boolean locationUpdatesActive;
  
  /**
   * Records whether startResolution has been called without a later stopResolution.
   */
  public boolean resolving;
  
  public final Context context;
  
  public final GoogleApiClient apiClient;
  
  public final LocationRequest locationRequest;
  
  public LocationServiceClient(Context context, long interval, Long fastestInterval) {
    // Keeping the application context means the client does not hold on to an Activity.
    this.context = context.getApplicationContext();
    this.apiClient = new GoogleApiClient.Builder(this.context)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .addApi(LocationServices.API)
        .build();
    this.locationRequest = new LocationRequest();
    locationRequest.setInterval(interval);
    // For example, an interval of 60000 ms gives a fastest interval of 10000 ms.
    locationRequest.setFastestInterval((long) (interval / 6.0));
    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    // An explicit fastestInterval replaces the one-sixth default.
    if (fastestInterval != null) {
      locationRequest.setFastestInterval(fastestInterval);
    }
  }

  /** The one observer of the published results (EmergencyLocationTask's). */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public OnChangeListener<Object> getLocationObserver() {
    return (OnChangeListener) listener;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void setLocationObserver(OnChangeListener<Object> observer) {
    listener = (OnChangeListener) observer;
  }

  /**
   * Starts looking for the device's location: without the location permission that is published
   * at once (permissionDenied); else the client connects, and onConnected goes on.
   */
  public void startResolution() {
    resolving = true;
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      // This path is taken only when both the fine and the coarse permission are missing; either
      // one alone lets resolution continue, and here the client is not connected.
      setValue(new LocationUpdateResult(true, null, null, null));
      return;
    }
    if (apiClient.isConnected()) {
      // An already connected client would not call onConnected again, so it is invoked directly to
      // still publish the last fix and request updates.
      onConnected(null);
    } else {
      apiClient.connect();
    }
  }

  /** Stops the updates and disconnects. */
  public void stopResolution() {
    resolving = false;
    // Removal is attempted only when updates were started and the client is still connected, while
    // the flag is reset in every case.
    if (locationUpdatesActive && apiClient.isConnected()) {
      LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }
    locationUpdatesActive = false;
    apiClient.disconnect();
  }

  @Override
  public final void onLocationChanged(Location location) {
    // Live fixes are published with permissionDenied false; observers test location.
    setValue(new LocationUpdateResult(false, null, null, location));
  }
  
  @SuppressLint("MissingPermission")
  public final void requestLocationUpdates() {
    LocationSettingsRequest locationSettingsRequest =
        new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
    // The callback runs only after the settings check completes, so stopResolution may have
    // disconnected the client in the meantime.
    LocationServices.SettingsApi.checkLocationSettings(apiClient, locationSettingsRequest)
        .setResultCallback((LocationSettingsResult settingsResult) -> {
          // Status 0 means the settings satisfy the request. Updates start only then, and only
          // while the client is connected. Any other status is published with its settings
          // result for the observer to handle.
          if (settingsResult.getStatus().getStatusCode() == 0) {
            if (apiClient.isConnected()) {
              LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
              locationUpdatesActive = true;
            }
          } else {
            setValue(new LocationUpdateResult(false, null, settingsResult, null));
          }
        });
  }
  
  @Override
  @SuppressLint("MissingPermission")
  public final void onConnected(Bundle bundle) {
    Location location = null;
    try {
      // Any exception from getLastLocation is swallowed: location stays null, nothing is
      // published, and updates are still requested.
      location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
    } catch (Exception e) {}
    if (location != null)
      setValue(new LocationUpdateResult(false, null, null, location)); 
    requestLocationUpdates();
  }
  
  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    // Published with only connectionResult set, and no retry is made here.
    setValue(new LocationUpdateResult(false, connectionResult, null, null));
  }
  
  /**
   * A suspension publishes nothing and leaves locationUpdatesActive unchanged.
   */
  @Override
  public final void onConnectionSuspended(int cause) {}
}
