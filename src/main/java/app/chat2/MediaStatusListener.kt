package app.chat2

import androidx.core.net.toFile
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatus
import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatusContainer

/** The room's upload status bar: Close forgets the uploads shown (the bar goes), retry uploads the item's file again. */
class MediaStatusListener(private val activity: ChatActivity) : MediaStatusContainer.Listener {
    override fun onClose() = activity.mediaSenderViewModel.uploadTracker.reset()

    override fun onRetry(status: MediaStatus) =
        activity.mediaSenderViewModel.retryUpload(activity.chat, status.uri.toFile(), status.contentType, status.fileName, status.workId)
}
