/*
 * Calls openBlockedUsers on the observer for each event, ignoring its payload, even null.
 */
package jp.co.prirevia.join.presentation.profile

internal class BlockedUsersEventObserver(
    @JvmField val observer: ProfileEvents.ProfileView
) : (Unit?) -> Unit {

    override fun invoke(unit: Unit?) {
        observer.openBlockedUsers()
    }
}
