/*
 * Computes a DisplayInfo on first use from the Google Play services availability status for the
 * app Context, and keeps it for later calls.
 */
package app.bootstrap;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.google.android.gms.common.GoogleApiAvailability;

@Singleton
public final class DisplayInfoProvider {
    public final Context context;
    public DisplayInfo cachedInfo;

    @Inject
    public DisplayInfoProvider(Context context){
        this.context = context;
    }

    public final DisplayInfo getDisplayInfo(){
        // Only the first call queries GoogleApiAvailability; later calls return the stored object
        // unchanged.
        if(cachedInfo == null){
            cachedInfo = new DisplayInfo(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context));
        }
        return cachedInfo;
    }
}
