/*
 * Passes each non-null Boolean to the fragment's isCancelable; a null value leaves it unchanged.
 */
package jp.co.prirevia.join.presentation.profile.tenant

class CancelableObserver(private val fragment: RequestToJoinTenantDialogFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        value?.let {
            fragment.isCancelable = value
        }
    }
}
