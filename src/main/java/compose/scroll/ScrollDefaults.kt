/*
 * Supplies scroll defaults for code that calls the composer directly. It provides a remembered
 * fling behavior, a remembered overscroll effect and a rule for the scroll direction. Each
 * remembered value is rebuilt only when the composer's R check reports a changed key or the cached
 * value equals a_2.a_3.b. The new value is then stored with J, and every g call is matched by an N
 * call before returning.
 */
package compose.scroll

import android.content.Context
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.OverscrollConfigurationKt
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.a_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection
import q0.u_2
import r0.s_2
import r0.t_2

/**
 * Builds the result in two cached stages: a decay keyed on the current density value, then a
 * DefaultFlingBehavior keyed on that decay. A change of density therefore produces a new behavior.
 */
fun rememberFlingBehavior(composer: a_2?): FlingBehavior {
    composer!!.g(1107739818)
    composer.g(904445851)
    val density = composer.u(CompositionLocalsKt.e) as j3.e_2
    val densityValue: Float = density.density
    composer.g(1157296644)
    val densityChanged = composer.R(densityValue)
    var rememberedDecay = composer.h()
    if (densityChanged || rememberedDecay == a_2.a_3.b) {
        rememberedDecay = t_2<Float>(u_2(density))
        composer.J(rememberedDecay)
    }
    composer.N()
    @Suppress("UNCHECKED_CAST")
    val decay = rememberedDecay as s_2<Float>
    composer.N()
    composer.g(1157296644)
    val decayChanged = composer.R(decay)
    var rememberedBehavior = composer.h()
    if (decayChanged || rememberedBehavior == a_2.a_3.b) {
        rememberedBehavior = DefaultFlingBehavior(decay)
        composer.J(rememberedBehavior)
    }
    composer.N()
    val behavior = rememberedBehavior as DefaultFlingBehavior
    composer.N()
    return behavior
}

/**
 * Returns an AndroidEdgeEffectOverscrollEffect keyed on the context and the overscroll
 * configuration, or s0.t_2.a when no configuration is provided.
 */
fun rememberOverscrollEffect(composer: a_2?): s0.v_2 {
    composer!!.g(1809802212)
    composer.g(-81138291)
    val context = composer.u(AndroidCompositionLocals_androidKt.b) as Context
    val config = composer.u(OverscrollConfigurationKt.a) as s0.u_2?
    val effect: s0.v_2
    if (config != null) {
        composer.g(511388516)
        // The non-short-circuit or makes both R calls run even when the first one already reports
        // a change.
        val changed = composer.R(context) or composer.R(config)
        var remembered = composer.h()
        if (changed || remembered == a_2.a_3.b) {
            remembered = AndroidEdgeEffectOverscrollEffect(context, config)
            composer.J(remembered)
        }
        composer.N()
        effect = remembered as s0.v_2
    } else {
        effect = s0.t_2.a
    }
    composer.N()
    composer.N()
    return effect
}

/**
 * Returns true when reverseScrolling is false, and flips that for a non-vertical orientation in an
 * RTL layout. For example, RTL horizontal with reverseScrolling false gives false.
 */
fun shouldReverseDirection(layoutDirection: LayoutDirection, orientation: Orientation, reverseScrolling: Boolean): Boolean {
    // horizontal scrolling in RTL layouts flips the direction
    val reverseDirection = !reverseScrolling
    return if (layoutDirection == LayoutDirection.Rtl && orientation != Orientation.Vertical) {
        !reverseDirection
    } else {
        reverseDirection
    }
}
