package app.ui.examlist

import com.google.android.gms.internal.measurement.w0_2
import animation.factory.ValueSupplier
import flags.ConfigFlags

/**
 * Supplies the ConfigFlags value from w0_2.b.zza(). The cast throws ClassCastException for any
 * other type.
 */
internal object PatientListProvider : ValueSupplier {
    override fun get(): Any? {
        return (w0_2.b.zza() as ConfigFlags).value()
    }
}
