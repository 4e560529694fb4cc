/*
 * A shared (String) -> Unit callback whose invoke ignores its argument.
 */
package jp.co.prirevia.join.presentation.home.quadara

@Suppress("ktlint:standard:class-naming")
internal object ClosedCasesScreenStringLambda : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
