/*
 * Supplies a flag value by calling load on the Settings5 object that the v1_2 holder's zza
 * returns.
 */
package animation.factory;

import java.util.List;

import settings.Settings5;

public final class ServiceSupplier implements ValueSupplier {
    public static final ServiceSupplier INSTANCE = new ServiceSupplier();

    @Override
    public final Object get() {
        List flags = ConfigConstants.FLAGS;
        return ((Settings5) com.google.android.gms.internal.measurement.v1_2.b.zza()).load();
    }
}
