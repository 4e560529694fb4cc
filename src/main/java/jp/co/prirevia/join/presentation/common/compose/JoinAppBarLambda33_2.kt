/*
 * Click handler for the second dropdown item; invoking it does nothing.
 */
package jp.co.prirevia.join.presentation.common.compose

internal object JoinAppBarLambda33_2 : Function0<Unit> {
    override operator fun invoke() {}
}
