/*
 * Accepts a single String and discards it, so invoking has no effect.
 */
package jp.co.prirevia.join.presentation.evmeria.details

private object EvmeRiaDetailsScreenLambda14 : Function1<String, Unit> {

    override fun invoke(p1: String) {

    }
}
