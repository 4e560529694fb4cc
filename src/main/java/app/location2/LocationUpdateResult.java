package app.location2;

import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * In the shown callers, succeeded is always false, and exactly one of connectionResult,
 * settingsResult or location is set.
 */
public final class LocationUpdateResult {
  public final ConnectionResult connectionResult;
  
  public final Location location;
  
  public final LocationSettingsResult settingsResult;
  
  public final boolean succeeded;
  
  public LocationUpdateResult(boolean succeeded, ConnectionResult connectionResult, LocationSettingsResult settingsResult, Location location) {
    this.succeeded = succeeded;
    this.connectionResult = connectionResult;
    this.location = location;
    this.settingsResult = settingsResult;
  }
}
