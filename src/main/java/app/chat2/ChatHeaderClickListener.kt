/*
 * Opens a details screen when the chat header is clicked. A group chat opens the group screen, and
 * a chat that is neither a group nor personal opens the user screen. A personal chat opens
 * nothing.
 */
package app.chat2

import android.content.Intent
import android.view.View
import chat.domain.Chat as Chat2
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.group.info.GroupActivity
import jp.co.prirevia.join.presentation.user_contact.UserActivity
import app.ui.util.getLocalPart

class ChatHeaderClickListener(
    val chatItem: Chat2,
    val activity: ChatActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when {
            // A group chat whose group is null opens nothing.
            chatItem.isGroup -> chatItem.group?.let {
                val groupActivity = Intent(activity, GroupActivity::class.java)
                    .putExtra("group_identifier", it.id)
                    .putExtra("invitation_identifier", null as String?)
                activity.startActivity(groupActivity)
            }
            !chatItem.isPersonalChat -> {
                // The user id is the local part of the view model's chat id.
                val userId = activity.chatViewModel.chatJid.getLocalPart()
                val userActivity = Intent(activity, UserActivity::class.java)
                userActivity.putExtra("user_id", userId)
                activity.startActivity(userActivity)
            }
        }
    }
}
