package app.location2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.location.h0_2;
import com.google.android.gms.internal.location.r_2;
import com.google.android.gms.internal.location.w_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import id.e_2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import app.util3.ObservableValue;

import ub.c_2;
import ub.f_2;

import vb.m2_2;
import vb.r0_2;

import app.location3.d_2;

/**
 * Publishes location fixes and failures as LocationUpdateResult values. It registers itself as its
 * own connection, failure and location listener.
 */
public final class LocationServiceClient extends ObservableValue<LocationUpdateResult>
    implements c_2.a_2, c_2.b_2, zc.c_2 {

  public boolean locationUpdatesActive;
  
  public boolean resolving;
  
  public final Context context;
  
  public final r0_2 apiClient;
  
  public final LocationRequest locationRequest;
  
  public LocationServiceClient(Context context, long interval, Long fastestInterval) {
    // The application context is kept so the client never holds on to an Activity.
    this.context = context.getApplicationContext();
    Set scopes = new HashSet<>();
    Set optionalScopes = new HashSet<>();
    p0.a_2 optionalApiSettings = new p0.a_2<>();
    p0.a_2 apis = new p0.a_2<>();
    Object lock = tb.c_2.c;
    tb.c_2 availability = tb.c_2.d;
    id.b_2 signInClientBuilder = e_2.a;
    ArrayList<c_2.a_2> connectionCallbacks = new ArrayList<>();
    ArrayList<c_2.b_2> connectionFailedListeners = new ArrayList<>();
    Looper mainLooper = context.getMainLooper();
    String packageName = context.getPackageName();
    String name = context.getClass().getName();
    // Registering this object routes onConnected and onConnectionFailed to the methods below.
    connectionCallbacks.add(this);
    connectionFailedListeners.add(this);
    ub.a_2 locationApi = d_2.a;
    xb.h_2.j(locationApi, "Api must not be null");
    apis.put(locationApi, null);
    xb.h_2.j(locationApi.a, "Base client builder must not be null");
    List emptyScopes = Collections.emptyList();
    optionalScopes.addAll(emptyScopes);
    scopes.addAll(emptyScopes);
    xb.h_2.b(!apis.isEmpty(), "must call addApi() to add at least one API");
    id.a_2 defaultSignInOptions = id.a_2.a;
    ub.a_2<id.a_2> signInApi = e_2.c;
    id.a_2 signInOptions = apis.containsKey(signInApi) ? (id.a_2) apis.getOrDefault(signInApi, null) : defaultSignInOptions;
    xb.b_2 clientSettings = new xb.b_2(null, scopes, optionalApiSettings, packageName, name, signInOptions);
    Map optionalApis = clientSettings.d;
    p0.a_2 optionalApiFlags = new p0.a_2<>();
    p0.a_2 clients = new p0.a_2<>();
    ArrayList<m2_2> clientCallbacks = new ArrayList<>();
    Iterator iterator = apis.keySet().iterator();
    while (iterator.hasNext()) {
      ub.a_2 api = (ub.a_2) iterator.next();
      Object options = apis.getOrDefault(api, null);
      boolean optional;
      if (optionalApis.get(api) != null) {
        optional = true;
      } else {
        optional = false;
      }
      optionalApiFlags.put(api, optional);
      m2_2 callbacks = new m2_2(api, optional);
      clientCallbacks.add(callbacks);
      ub.a_2.a_3 clientBuilder = api.a;
      Objects.requireNonNull(clientBuilder, "null reference");
      ub.a_2.f_2 client = clientBuilder.a(context, mainLooper, clientSettings, options, callbacks, callbacks);
      clients.put(api.b, client);
      client.c();
    }
    int signInMode = r0_2.l(clients.values(), true);
    r0_2 googleApiClient = new r0_2(context, new ReentrantLock(), mainLooper, clientSettings, availability, signInClientBuilder, optionalApiFlags, connectionCallbacks, connectionFailedListeners, clients, -1, signInMode, clientCallbacks);
    Set<c_2> allClients = c_2.h;
    // allClients is a shared static set. Adding to it under its lock keeps concurrent
    // registrations from racing.
    synchronized (allClients) {
      allClients.add(googleApiClient);
    }
    this.apiClient = googleApiClient;
    this.locationRequest = new LocationRequest();
    LocationRequest.t0(interval);
    locationRequest.b = interval;
    // While no fastest interval is set explicitly, it defaults to one sixth of interval. For
    // example, 60000 ms gives 10000 ms.
    if (!locationRequest.d) {
      locationRequest.c = (long) (interval / 6.0);
    }
    locationRequest.T(102);
    // An explicit fastestInterval replaces the one-sixth default, and d records that it was set.
    if (fastestInterval != null) {
      long fastest = fastestInterval;
      LocationRequest.t0(fastest);
      locationRequest.d = true;
      locationRequest.c = fastest;
    }
  }

  @Override
  public final void j(Location location) {
    // Live fixes are published with succeeded false, so observers must test location rather than
    // succeeded.
    setValue(new LocationUpdateResult(false, null, null, location));
  }
  
  @SuppressLint("MissingPermission")
  public final void requestLocationUpdates() {
    ArrayList<LocationRequest> arrayList = new ArrayList<>();
    LocationRequest locationRequest = this.locationRequest;
    if (locationRequest != null)
      arrayList.add(locationRequest); 
    LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest(arrayList, false, false, null);
    r0_2 apiClient = this.apiClient;
    // Device location settings are checked against the request before any updates are asked for.
    BasePendingResult basePendingResult = apiClient.g(new w_2(apiClient, locationSettingsRequest));
    ub.g_2 resultCallback = new ub.g_2() {
        @Override
        public final void a(f_2 result) {
          LocationSettingsResult settingsResult = (LocationSettingsResult) result;
          // Status 0 means the settings satisfy the request. Updates start only then, and only
          // while apiClient.k() holds. Any other status is published with its settings result for
          // the observer to handle.
          if (settingsResult.a.b == 0) {
            if (LocationServiceClient.this.apiClient.k()) {
              LocationServiceClient listener = LocationServiceClient.this;
              r0_2 client = listener.apiClient;
              LocationRequest request = listener.locationRequest;
              // Updates are delivered on this thread's Looper, so the callback must run on a
              // prepared Looper thread.
              xb.h_2.j(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
              client.h(new h0_2(client, request, listener));
              LocationServiceClient.this.locationUpdatesActive = true;
            }
          } else {
            LocationServiceClient.this.setValue(new LocationUpdateResult(false, null, settingsResult, null));
          }
        }
      };
    // If the result is already available, the callback runs now; otherwise it is stored to run
    // later. A cancelled result never calls it, and reusing a consumed result fails the check.
    synchronized (basePendingResult.a) {
      xb.h_2.l(!basePendingResult.j, "Result has already been consumed.");
      boolean cancelled;
      synchronized (basePendingResult.a) {
        cancelled = basePendingResult.k;
      }
      if (!cancelled) {
        if (basePendingResult.e()) {
          basePendingResult.b.a(resultCallback, basePendingResult.g());
        } else {
          basePendingResult.f = resultCallback;
        }
      }
    } 
  }
  
  @Override
  @SuppressLint("MissingPermission")
  public final void onConnected(Bundle bundle) {
    r0_2 apiClient = this.apiClient;
    xb.h_2.b(apiClient != null, "GoogleApiClient parameter is required.");
    r_2 locationClient = (r_2) apiClient.j();
    Context clientContext = apiClient.m;
    String attributionTag;
    // getAttributionTag is called by reflection and only on API 30 or later. Any failure falls
    // back to a null tag.
    if (Build.VERSION.SDK_INT >= 30 && clientContext != null) {
      try {
        attributionTag = (String) Context.class.getMethod("getAttributionTag").invoke(clientContext);
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        attributionTag = null;
      }
    } else {
      attributionTag = null;
    }
    Location location = null;
    // A failure to read the last known location is ignored, and updates are still requested below.
    try {
      location = locationClient.N(attributionTag);
    } catch (Exception e) {}
    // A cached fix is published first, so observers get a value before the first live update.
    if (location != null)
      setValue(new LocationUpdateResult(false, null, null, location)); 
    requestLocationUpdates();
  }
  
  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    // Connection failures are published with their ConnectionResult so the observer can react.
    setValue(new LocationUpdateResult(false, connectionResult, null, null));
  }
  
  @Override
  public final void onConnectionSuspended(int cause) {}
}
