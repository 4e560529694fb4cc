/*
 * Implements a no-argument callback whose invoke returns without doing anything.
 */
package jp.co.prirevia.join.presentation.common.compose

internal object ComposableSingletonsJoinAppBarKt15_1_2_1 :  Function0<Unit> {
    override operator fun invoke() {
    }
}
