/*
 * Handles a tap on the create-group action by starting the group-creation screen with an intent
 * built for the host activity and a null argument. It then collapses the floating action menu.
 */
package app.inject.chat

import android.view.View
import app.databinding.ContactListBinding
import jp.co.prirevia.join.activities.chat.forward.ForwardFragment
import jp.co.prirevia.join.presentation.group.creation.GroupCreationActivity

class CreateGroupClickListener(private val fragment: ForwardFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.requireActivity().let {
            it.startActivity(GroupCreationActivity.createIntent(it, null))
        }
        (fragment.binding as ContactListBinding).multipleFab.collapse()
    }
}
