package mediaselector

import androidx.lifecycle.Observer
import jp.co.prirevia.join.activities.chat.media.MediaItem
import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragment

/** The picked media, copied and transcoded for sending, go to the selector's host. */
class MediaEventObserver(private val fragment: MediaSelectorFragment) : Observer<List<MediaItem>> {
    override fun onChanged(value: List<MediaItem>) {
        fragment.listener.onMediaListChanged(value)
    }
}
