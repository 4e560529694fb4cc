package app.ui.biomonitortime

import animation.factory.ValueSupplier
import com.google.android.gms.internal.measurement.k1_2
import flags.ConfigOptions

object TimeListProvider : ValueSupplier {
    override fun get(): Any? {
        // This throws ClassCastException if the supplied object is not a ConfigOptions.
        return (k1_2.b.zza() as ConfigOptions).value()
    }
}
