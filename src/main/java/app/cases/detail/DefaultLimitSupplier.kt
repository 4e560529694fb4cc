/*
 * Supplies an Int by casting s0_2.b.zza() to Settings2 and converting its value.
 */
package app.cases.detail

import animation.factory.ValueSupplier
import settings.Settings2
import com.google.android.gms.internal.measurement.s0_2

internal object DefaultLimitSupplier : ValueSupplier {

    override fun get(): Any? {
        return (s0_2.b.zza() as Settings2).value().toInt()
    }

}
