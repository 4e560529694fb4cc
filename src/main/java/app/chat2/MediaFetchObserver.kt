/*
 * Prefills media thumbnails for a non-empty loaded list, cast to message items, using the
 * activity's current chat; null or empty lists are ignored.
 */
package app.chat2

import androidx.lifecycle.Observer
import app.chat.message.MessageItem
import jp.co.prirevia.join.activities.chat.ChatActivity

class MediaFetchObserver(private val activity: ChatActivity) : Observer<List<Any?>?> {
    override fun onChanged(list: List<Any?>?) {
        if (null != list && list.isNotEmpty()) {
            activity.mediaFetcherViewModel.preFillMediaThumbnails(list as List<MessageItem>, activity.chat)
        }
    }
}
