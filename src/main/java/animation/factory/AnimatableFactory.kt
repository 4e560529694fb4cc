/*
 * Builds Float Animatables that settle within 0.01 of their target and supplies a configuration
 * value as a ValueSupplier.
 */
package animation.factory

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import com.google.android.gms.internal.measurement.x0_2

object AnimatableFactory : ValueSupplier {

    fun createAnimatable(initialValue: Float): Animatable<Float, *> {
        return Animatable(
            initialValue = initialValue,
            typeConverter = Float.VectorConverter,
            visibilityThreshold = 0.01f,
            label = "Animatable"
        )
    }

    /**
     * Fetched anew on every read; nothing is cached here.
     */
    override val configValue: Any
        get() = x0_2.b.zza().value()
}
