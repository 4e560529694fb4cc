/*
 * Reacts to chat info updates: a null chat closes the screen, otherwise the toolbar, send-enabled
 * flag and activity's stored chat are refreshed.
 */
package app.chat2

import androidx.lifecycle.Observer
import chat.domain.Chat as Chat2
import java.util.Locale
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity

class ChatInfoObserver(private val activity: ChatActivity): Observer<Chat2?> {
    override fun onChanged(chat: Chat2?) {
        if (chat == null){
            // Close the screen when there is no chat
            activity.finish()
        } else {
            // Group subtitle is member count plus the localized word lowercased, e.g. 5 members;
            // apply yields the non-null group, so run is skipped.
            chat.group?.apply {
                activity.binding.toolbar.setCustomSubTitle(
                    "${this.memberCount} ${
                        activity.getString(R.string.members).lowercase(Locale.getDefault())
                    }"
                )
            } ?: run {
                if (chat.isPersonalChat) {
                    val youName = activity.getString(R.string.join_you)
                    activity.binding.toolbar.setCustomSubTitle("($youName)")
                } else {
                    activity.binding.toolbar.setCustomSubTitle(null)
                }
            }

            // Sending is enabled only when the user is none of contact, blocked, support or
            // deleted; with no user the flag is untouched.
            chat.user?.let { user ->
                activity.chatViewModel.updateSendEnabled(
                    !user.isContact &&
                            !user.isBlocked &&
                            !user.isSupport &&
                            !user.isDeleted
                )
            }

            activity.binding.toolbar.setCustomTitle(chat.getSubtitle())
            activity.chat = chat
        }
    }

}
