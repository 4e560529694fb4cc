/*
 * Provides a no-argument callback whose invoke does nothing at all.
 */
package jp.co.prirevia.join.presentation.evmeria.details

private object EvmeRiaDetailsScreenLambda13 : Function0<Unit> {

    override fun invoke() {
    }
}
