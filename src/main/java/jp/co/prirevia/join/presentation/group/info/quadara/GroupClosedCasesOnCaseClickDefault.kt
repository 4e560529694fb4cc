/*
 * Case-click callback that ignores the given case id and does nothing.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

internal object GroupClosedCasesOnCaseClickDefault : (String) -> Unit {

    override fun invoke(caseId: String) = Unit
}
