/*
 * Forwards every emission, null included, to the navigator's onCreated and ignores the value.
 */
package jp.co.prirevia.join.presentation.authentication.accountcreation

internal class AccountCreatedObserver(
    private val observer: AccountCreationEvents.Navigator
) : (Unit?) -> Unit {
    override fun invoke(it: Unit?) {
        observer.onCreated()
    }
}
