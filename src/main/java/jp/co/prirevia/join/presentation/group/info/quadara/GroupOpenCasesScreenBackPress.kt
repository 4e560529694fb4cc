/*
 * Back-press callback object that does nothing when invoked.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

internal object GroupOpenCasesScreenBackPress : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
