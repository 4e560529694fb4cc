package app.service

import android.util.Pair
import app.task2.BackgroundTask
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.resize.AtMostResizer
import com.otaliastudios.transcoder.resize.MultiResizer
import com.otaliastudios.transcoder.source.UriDataSource
import com.otaliastudios.transcoder.strategy.DefaultAudioStrategy
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import kotlin.math.max
import kotlin.math.min

/**
 * Receives the metadata probe result and, when dimensions arrived, builds and submits the
 * transcode request.
 */
internal class TranscodeListener(val owner: VideoTranscodeTask) : BackgroundTask.DefaultResultListener<VideoDimensions>() {

    override fun onFinished(identifier: String) {
        // Clearing the id keeps stop() from cancelling a task that already ended.
        owner.currentTaskId = null
    }

    override fun onResult(identifier: String, result: VideoDimensions?) {
        // A null result, or a builder already cleared by stop(), is reported as a generic error.
        val metaData = result as VideoDimensions?
        if (metaData != null && owner.transcodeBuilder != null) {
            transcodeImpl(metaData)
        } else {
            owner.reportError(null)
        }
    }

    override fun onFailed(identifier: String, throwable: Throwable) {
        owner.reportError(null)
    }

    private fun transcodeImpl(metaData: VideoDimensions) {
        val b = owner.transcodeBuilder!!

        // set the data source (one source for both audio & video)
        b.setListener(owner)
        b.addDataSource(UriDataSource(owner.context, owner.mediaUri))

        val videoQuality = owner.videoQuality

        // The pair is (width, height); the range below takes min and max, so orientation does not
        // affect it.
        val targetDimensions = resolveBestSize(metaData)

        // Setup desired resolution
        val resolution = targetDimensions
            .run { AtMostResizer(min(first, second), max(first, second)) }
            .let { MultiResizer().apply { addResizer(it) } }


        // Set video transcode target from the selected video quality
        val bitRate = videoQuality.bitRateBps

        // Frame rate is fixed at 30 with a key frame every second, and bit rate follows the chosen
        // quality.
        val videoSettings = DefaultVideoStrategy.Builder()
            .addResizer(resolution)
            .bitRate(bitRate.toLong())
            .frameRate(30)
            .keyFrameInterval(1.0f)
            .mimeType("video/avc")
            .build()
        b.setVideoTrackStrategy(videoSettings)

        // Set audio transcode target to AAC, 2 channels, 44.1 kHz, 96 kbit/sec
        val audioSettings = DefaultAudioStrategy.builder()
            .channels(2)
            .sampleRate(44100)
            .mimeType("audio/mp4a-latm")
            .bitRate((1024 * 96).toLong())
            .build()
        // 1024 * 96 gives 98,304 bit/s.
        b.setAudioTrackStrategy(audioSettings)

        // The library's build() validates the builder (a listener and at least one data source)
        // and fills in the defaults: the callback handler (this thread's looper, or the main
        // looper), the validator, the time interpolator, the audio stretcher and resampler.
        val request = b.setVideoRotation(0).build()
        // A null from transcode counts as a failure and is reported through owner.
        owner.transcodeFuture = Transcoder.getInstance().transcode(request) ?: run {
            owner.reportError(null)
            return@transcodeImpl
        }
    }

    /**
     * If either side exceeds its bound, both sides are replaced by the bounds; otherwise the
     * source size is kept. With bounds 720 and 1280, both 1920x1080 and 1280x800 give 1280x720,
     * and 1080x1920 gives 720x1280. Sizes still at -1 pass through unchanged.
     */
    private fun resolveBestSize(metaData: VideoDimensions): Pair<Int, Int> {
        val videoQuality = owner.videoQuality
        val srQuality = videoQuality.smallestDimension
        val srSize = videoQuality.largestDimension

        val videoHeight =
            if (metaData.width >= metaData.height) if (metaData.height > srQuality || metaData.width > srSize) srQuality else metaData.height
            else if (metaData.height > srSize || metaData.width > srQuality) srSize else metaData.height
        val videoWidth =
            if (metaData.width >= metaData.height) if (metaData.height > srQuality || metaData.width > srSize) srSize else metaData.width
            else if (metaData.height > srSize || metaData.width > srQuality) srQuality else metaData.width
        return Pair(videoWidth, videoHeight)
    }

}
