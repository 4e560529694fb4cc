/*
 * Implements two interfaces. get reads a value from the ValueHolder returned by m1_2.b.zza(), and
 * create passes the source to TransportRegistrar's component lambda. The secondary constructor
 * checks whether the camera id parses as an integer and looks up a ProfileQuirk for the given
 * characteristics.
 */
package app.talneno

import androidx.camera.core.p1_2
import animation.factory.ConfigConstants
import animation.factory.QuirkLookup
import animation.factory.ValueSupplier
import com.google.android.gms.internal.measurement.m1_2
import com.google.firebase.datatransport.TransportRegistrar
import compat.CharacteristicsWrapper
import components.ComponentCreator
import components.ComponentSource
import quirks.ProfileQuirk
import values.ValueHolder
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class ComponentFactory() : ValueSupplier, ComponentCreator {

    constructor(cameraId: String, characteristics: CharacteristicsWrapper) : this() {
        try {
            // Only whether the parse succeeds matters here. The parsed value is discarded, and a
            // NumberFormatException is caught rather than propagated.
            Integer.parseInt(cameraId)
        } catch (e: NumberFormatException) {
            p1_2.f("Camera2CamcorderProfileProvider")
        }
        val quirk = QuirkLookup.forCharacteristics(characteristics).find(ProfileQuirk::class.java)
        if (quirk != null) {
            HashSet(ArrayList(quirk.items))
        } else {
            Collections.emptySet<Any>()
        }
    }

    override fun get(): Any? {
        // Touches the constants holder so that it is initialized
        ConfigConstants.items
        return (m1_2.b.zza() as ValueHolder).read()
    }

    override fun create(source: ComponentSource): Any? {
        return TransportRegistrar.`_lambda$getComponents$0`(source)
    }

    companion object {
        @JvmField
        val INSTANCE: ComponentFactory = ComponentFactory()

        @JvmField
        val SHARED_INSTANCE: ComponentFactory = ComponentFactory()
    }
}
