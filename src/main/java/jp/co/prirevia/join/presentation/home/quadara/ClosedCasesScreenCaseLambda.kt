/*
 * A shared (Case) -> Unit callback that does nothing when invoked.
 */
package jp.co.prirevia.join.presentation.home.quadara

import app.cases.Case

@Suppress("ktlint:standard:class-naming")
internal object ClosedCasesScreenCaseLambda : (Case) -> Unit {
    override fun invoke(it: Case) {
    }
}
