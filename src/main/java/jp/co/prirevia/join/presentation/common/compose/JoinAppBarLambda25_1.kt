/*
 * Click handler for the first action-row button; invoking it does nothing.
 */
package jp.co.prirevia.join.presentation.common.compose

internal object JoinAppBarLambda25_1 : Function0<Unit> {
    override operator fun invoke() {}
}
