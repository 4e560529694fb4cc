package app.location2;

import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * permissionDenied is set when the location permission is missing; otherwise exactly one of connectionResult,
 * settingsResult or location is set.
 */
public final class LocationUpdateResult {
  public final ConnectionResult connectionResult;
  
  public final Location location;
  
  public final LocationSettingsResult settingsResult;
  
  public final boolean permissionDenied;
  
  public LocationUpdateResult(boolean permissionDenied, ConnectionResult connectionResult, LocationSettingsResult settingsResult, Location location) {
    this.permissionDenied = permissionDenied;
    this.connectionResult = connectionResult;
    this.location = location;
    this.settingsResult = settingsResult;
  }
}
