/*
 * Builds the location client for an API connection by passing the context, looper, both callbacks
 * and settings to r_2.
 */
package app.location3;

import android.content.Context;
import android.os.Looper;

public final class LocationClientFactory extends ub.a_2.a_3 {
    @Override
    public final ub.a_2.f_2 a(Context context, Looper looper, xb.b_2 settings, Object options, ub.c_2.a_2 connectionCallbacks, ub.c_2.b_2 failedListener) {
        // The cast throws ClassCastException if options is not a ub.a_2.d_2.c_2.
        ub.a_2.d_2.c_2 noOptions = (ub.a_2.d_2.c_2) options;
        return new com.google.android.gms.internal.location.r_2(context, looper, connectionCallbacks, failedListener, settings);
    }
}
