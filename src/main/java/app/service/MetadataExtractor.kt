/*
 * Background step that gets a transcode ready for its owning task. It reserves a cache file as the
 * output and stores a transcoder builder aimed at it on the owner. It then reads the source
 * video's width and height and returns them as the task result.
 */
package app.service

import android.media.MediaMetadataRetriever
import app.task2.BackgroundTask
import app.task2.TaskProgress
import com.otaliastudios.transcoder.Transcoder
import java.io.IOException

internal class MetadataExtractor(val owner: VideoTranscodeTask) : BackgroundTask<VideoDimensions> {
    @Throws(IOException::class)
    override fun execute(tracker: TaskProgress<VideoDimensions>) {
        val absolutePath = owner.fileManager.createCacheFile().absolutePath
        // Builder and path go on the owner before probing, so stop can still delete the file if
        // probing throws.
        owner.transcodeBuilder = Transcoder.into(absolutePath)
        owner.outputPath = absolutePath

        val dimensions = VideoDimensions()
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(owner.context, owner.mediaUri)
            // A missing or non-numeric value leaves that side at -1.
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()?.run { dimensions.height = this }
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()?.run { dimensions.width = this }
        } finally {
            mediaMetadataRetriever.release()
        }

        tracker.result = dimensions
    }
}
