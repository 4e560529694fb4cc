/*
 * Pushes each group list it receives into the picker fragment's group contacts adapter.
 */
package jp.co.prirevia.join.presentation.sharing

import app.group.Group

/**
 * [ContactPickerFragment] のグループ連絡先の為のオブザーバー
 *
 * @property fragment [ContactPickerFragment]
 */
class GroupContactsObserver(private val fragment: ContactPickerFragment) : (List<Group>?) -> Unit {

    override fun invoke(t: List<Group>?) {
        // A null list is ignored, so the adapter keeps its current list.
        t?.let {
            fragment.groupContactsAdapter.submitList(t)
        }
    }
}
