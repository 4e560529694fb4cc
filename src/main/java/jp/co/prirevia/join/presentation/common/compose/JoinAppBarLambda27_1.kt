/*
 * Click handler for the back-arrow button; invoking it does nothing.
 */
package jp.co.prirevia.join.presentation.common.compose

internal object JoinAppBarLambda27_1 : Function0<Unit> {
    override operator fun invoke() {}
}
