/*
 * Callback taking a case that ignores its argument and does nothing.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import app.cases.Case

internal object GroupClosedCasesOnMoreVertClickDefault : (Case) -> Unit {

    override fun invoke(case: Case) = Unit
}
