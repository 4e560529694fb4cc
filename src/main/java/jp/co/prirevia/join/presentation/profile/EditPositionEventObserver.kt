/*
 * Calls showEditPositionDialog with whatever text arrives, null included, since no check filters
 * it.
 */
package jp.co.prirevia.join.presentation.profile

internal class EditPositionEventObserver(
    @JvmField val observer: ProfileEvents.ProfileView
) : (String?) -> Unit {

    override fun invoke(text: String?) {
        observer.showEditPositionDialog(text)
    }
}
