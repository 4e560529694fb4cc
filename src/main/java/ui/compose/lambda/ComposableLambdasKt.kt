package ui.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import recompose.RecomposeScope
import recompose.RecomposeScopeImpl

/**
 * Returns the same ComposableLambdaImpl held in the composer slot across calls, and creates and
 * stores one only when the slot is identical to Composer.a_3.b.
 */
fun rememberComposableLambda(
    composer: Composer,
    key: Int,
    block: Any
): ComposableLambda {
    composer.g(key)
    // Reuse the lambda stored in this group, or store a new one.
    val slot = composer.h()
    val composableLambda = if (slot === Composer.a_3.b) {
        ComposableLambdaImpl(key, true).also { composer.J(it) }
    } else {
        slot as ComposableLambdaImpl
    }
    composableLambda.t(block)
    composer.N()
    return composableLambda
}

/**
 * Upper bit of the three-bit slot selected by this value.
 */
val Int.upperBitMask: Int
    get() = 1 shl (3 * (this % 10) + 2)

/**
 * Lower bit of the three-bit slot selected by this value.
 */
val Int.lowerBitMask: Int
    get() = 1 shl (3 * (this % 10) + 1)

/**
 * A null currentScope is always reusable. Otherwise both scopes must be RecomposeScopeImpl, and an
 * owned scope with a valid condition rejects a different scope that has a different condition.
 */
fun isRecomposeScopeReusable(
    currentScope: RecomposeScope?,
    otherScope: RecomposeScope
): Boolean {
    if (currentScope != null) {
        if (
            currentScope !is RecomposeScopeImpl ||
            otherScope !is RecomposeScopeImpl
        ) return false
        if (
            currentScope.owner != null &&
            currentScope.condition?.isValid() == true &&
            currentScope != otherScope &&
            currentScope.condition != otherScope.condition
        ) return false
    }
    return true
}

/**
 * Unlike rememberComposableLambda, this always creates a new instance and stores nothing in a
 * composer.
 */
fun composableLambdaInstance(
    key: Int,
    tracked: Boolean,
    block: Any
): ComposableLambda {
    val composableLambda = ComposableLambdaImpl(
        key,
        tracked
    )
    composableLambda.t(block)
    return composableLambda
}
