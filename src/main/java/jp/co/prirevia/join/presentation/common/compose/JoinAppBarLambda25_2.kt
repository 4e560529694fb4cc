/*
 * Click handler for the second action-row button; invoking it does nothing.
 */
package jp.co.prirevia.join.presentation.common.compose

internal object JoinAppBarLambda25_2 : Function0<Unit> {
    override operator fun invoke() {}
}
