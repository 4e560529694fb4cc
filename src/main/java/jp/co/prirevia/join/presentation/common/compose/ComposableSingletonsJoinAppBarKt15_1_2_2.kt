/*
 * Provides a second no-argument callback that does nothing when invoked.
 */
package jp.co.prirevia.join.presentation.common.compose

internal object ComposableSingletonsJoinAppBarKt15_1_2_2 :  Function0<Unit> {
    override operator fun invoke() {
    }
}
