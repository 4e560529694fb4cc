/*
 * More-vert callback object that ignores the case it receives.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import app.cases.Case

internal object GroupOpenCasesScreenMoreVertClick : (Case) -> Unit {

    override fun invoke(case: Case) {
        // no-op
    }
}
