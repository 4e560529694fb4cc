/*
 * Case-click callback object that ignores the case ID it receives.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

internal object GroupOpenCasesScreenCaseClick : (String) -> Unit {

    override fun invoke(caseId: String) {
        // no-op
    }
}
