/*
 * Back-press callback whose invocation does nothing and returns Unit.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

internal object GroupClosedCasesOnBackPressDefault : () -> Unit {

    override fun invoke() = Unit
}
