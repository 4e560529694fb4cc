/*
 * Calls the profile view's openLegal for each event, whatever its value, null included.
 */
package jp.co.prirevia.join.presentation.profile

internal class LegalEventObserver(
    @JvmField val observer: ProfileEvents.ProfileView
) : (Unit?) -> Unit {

    override fun invoke(unit: Unit?) {
        observer.openLegal()
    }
}
