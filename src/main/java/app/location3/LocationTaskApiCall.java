/*
 * Base for API calls that run on the r_2 location client, binding every subclass to d_2.a and the
 * given client.
 */
package app.location3;

import app.location3.d_2;

public abstract class LocationTaskApiCall<R extends ub.f_2>
        extends com.google.android.gms.common.api.internal.a_2<R, com.google.android.gms.internal.location.r_2> {
    public LocationTaskApiCall(ub.c_2 googleApiClient) {
        super(d_2.a, googleApiClient);
    }
}
