package app.chat2

import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity

class UnreadCountCallback(
    val activity: ChatActivity,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        // The upload at the index posted changed: the status bar shows the uploads as they now stand.
        activity.binding.mediaStatus.setItems(activity.mediaSenderViewModel.uploadTracker.uploads.toList())
    }
}
