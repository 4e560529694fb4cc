/*
 * Passes each non-null PendingAccount to the navigator's onPendingAccount and drops null
 * emissions, so the navigator never receives null.
 */
package jp.co.prirevia.join.presentation.authentication.accountcreation

import jp.co.prirevia.join.presentation.authentication.common.PendingAccount

internal class PendingAccountObserver(
    private val observer: AccountCreationEvents.Navigator
) : (PendingAccount?) -> Unit {
    override fun invoke(it: PendingAccount?) {
        if (it != null) observer.onPendingAccount(it)
    }
}
