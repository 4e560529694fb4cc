/*
 * Accepts any text and does nothing with it, so edits are dropped.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

object StepFieldsKt_stepFields_4_9 : Function1<String, Unit> {
    override fun invoke(it: String) = Unit
}
