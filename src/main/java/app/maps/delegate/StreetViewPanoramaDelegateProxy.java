/*
 * Proxy that only passes a binder and the panorama descriptor to its base class; it defines no
 * calls of its own.
 */
package app.maps.delegate;

import android.os.IBinder;

import binder.SafeBinderProxy;

public final class StreetViewPanoramaDelegateProxy extends SafeBinderProxy implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
