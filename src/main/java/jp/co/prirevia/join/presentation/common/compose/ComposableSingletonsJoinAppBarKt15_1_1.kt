/*
 * Implements a String callback that ignores its argument and does nothing.
 */
package jp.co.prirevia.join.presentation.common.compose

internal object ComposableSingletonsJoinAppBarKt15_1_1 :  Function1<String, Unit> {
    override operator fun invoke(it: String) {
    }
}
