package jp.co.prirevia.join.activities.chat.media

import android.net.Uri
import java.io.File

/**
 * Stores...
 * * the source [Uri] (source of image/video file)
 * * the [timestamp]
 *
 * Designed to be extended with either [ImageItem] or [VideoItem].
 */
abstract class MediaItem(val uri: Uri, val timestamp: Long) {
    // File copy of this item, if one has been made
    var file: File? = null

    class ImageItem(uri: Uri, timestamp: Long) : MediaItem(uri, timestamp) {
        var displayName: String? = null
    }

    /**
     * Duration is in milliseconds, as the adapter divides it by 1000; null hides the duration
     * label.
     */
    class VideoItem(uri: Uri, timestamp: Long, val duration: Int?) : MediaItem(uri, timestamp) {
        var path: String? = null
    }
}
