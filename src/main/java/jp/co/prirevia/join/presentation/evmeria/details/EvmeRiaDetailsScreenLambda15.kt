/*
 * Accepts two Strings and discards both, so invoking has no effect.
 */
package jp.co.prirevia.join.presentation.evmeria.details

private object EvmeRiaDetailsScreenLambda15 : Function2<String, String, Unit> {

    override fun invoke(p1: String, p2: String) {

    }
}
