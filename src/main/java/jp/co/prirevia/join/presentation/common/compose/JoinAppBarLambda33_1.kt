/*
 * Click handler for the first dropdown item; invoking it does nothing.
 */
package jp.co.prirevia.join.presentation.common.compose

internal object JoinAppBarLambda33_1 : Function0<Unit> {
    override operator fun invoke() {}
}
