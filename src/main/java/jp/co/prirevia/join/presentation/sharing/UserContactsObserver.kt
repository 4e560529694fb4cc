/*
 * Pushes each user list it receives into the picker fragment's user contacts adapter; null lists
 * are ignored.
 */
package jp.co.prirevia.join.presentation.sharing

import user.User

/**
 * ユーザー連絡先の為のオブザーバー
 *
 * @param fragment [ContactPickerFragment]
 */
class UserContactsObserver(private val fragment: ContactPickerFragment) : (List<User>?) -> Unit {
    override fun invoke(t: List<User>?) {
        t?.let {
            fragment.userContactsAdapter.submitList(t)
        }
    }
}
