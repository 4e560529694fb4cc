/*
 * Supplies a flag value by returning value() from the Settings3 object that the j1_2 holder's zza
 * returns.
 */
package animation.factory;

import java.util.List;

import settings.Settings3;

public final class SettingsSupplier implements ValueSupplier {
    public static final SettingsSupplier INSTANCE = new SettingsSupplier();

    @Override
    public final Object get() {
        List flags = ConfigConstants.FLAGS;
        return ((Settings3) com.google.android.gms.internal.measurement.j1_2.b.zza()).value();
    }
}
