/*
 * Handles a tap on the add-contact action by opening the add-contact screen from the fragment's
 * host activity. It then collapses the fragment's floating action menu.
 */
package app.inject.chat

import android.view.View
import app.databinding.ContactListBinding
import jp.co.prirevia.join.activities.chat.forward.ForwardFragment
import jp.co.prirevia.join.presentation.contact.AddContactActivity

class AddContactClickListener(private val fragment: ForwardFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        AddContactActivity.start(fragment.requireActivity(), false)
        (fragment.binding as ContactListBinding).multipleFab.collapse()
    }
}
