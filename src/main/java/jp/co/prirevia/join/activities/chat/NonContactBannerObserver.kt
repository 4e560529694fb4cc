/*
 * Shows or hides the non-contact banner as the observed flag changes, and keeps the activity's
 * text watcher on the message input only while the flag is true.
 */
package jp.co.prirevia.join.activities.chat

import androidx.lifecycle.Observer
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show

class NonContactBannerObserver(private val activity: ChatActivity) : Observer<Boolean> {

    override fun onChanged(showNonContactBanner: Boolean) {
        if (showNonContactBanner) {
            // Banner content is built only when the chat has a user, but the watcher is attached
            // either way.
            activity.chat.user?.let { user ->
                activity.binding.nonContactBanner.show()
                activity.binding.nonContactBanner.setContent {
                    NonContactBannerContent(activity, user)
                }
            }
            activity.binding.toolbarBinding.contentBinding.messageInput.addTextChangedListener(activity.textWatcher)
        } else {
            activity.binding.nonContactBanner.hide()
            activity.binding.toolbarBinding.contentBinding.messageInput.removeTextChangedListener(activity.textWatcher)
        }
    }
}
