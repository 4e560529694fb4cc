package app.service

import android.os.Handler
import android.os.Looper
import android.util.Pair
import animation.factory.Scheduler
import animation.factory.Throttle
import app.media.AudioStretcher
import app.media.datasource.UriDataSource
import app.media.encode.AudioEncodeSettings
import app.media.encode.VideoEncodeSettings
import app.media.filter.ResolutionRange
import app.media.filter.VideoFilter
import app.media.filter.VideoFilterChain
import app.task2.BackgroundTask
import app.transcode.TranscodeCallable
import app.transcode.TranscodeRequest
import app.transcode2.TranscodeExecutor
import kotlin.math.max
import kotlin.math.min
import media.timing.TimestampPassthrough

/**
 * Receives the metadata probe result and, when dimensions arrived, builds and submits the
 * transcode request.
 */
internal class TranscodeListener(val owner: VideoTranscodeTask) : BackgroundTask.DefaultResultListener() {

    override fun onCompleted(identifier: String) {
        // Clearing the id keeps stop() from cancelling a task that already ended.
        owner.currentTaskId = null
    }

    override fun onResult(identifier: String, result: Any?) {
        // A null result, or a builder already cleared by stop(), is reported as a generic error.
        val metaData = result as VideoDimensions?
        if (metaData != null && owner.transcodeBuilder != null) {
            transcodeImpl(metaData)
        } else {
            owner.reportError(null)
        }
    }

    override fun onFailure(identifier: String, throwable: Throwable) {
        owner.reportError(null)
    }

    private fun transcodeImpl(metaData: VideoDimensions) {
        val b = owner.transcodeBuilder!!

        // set the data source (one source for both audio & video)
        b.listener = owner
        UriDataSource(owner.context, owner.mediaUri)
            .apply {
                b.videoDataSources.add(this)
                b.audioDataSources.add(this)
            }

        val videoQuality = owner.videoQuality

        // The pair is (width, height); the range below takes min and max, so orientation does not
        // affect it.
        val targetDimensions = resolveBestSize(metaData)

        // Setup desired resolution
        val resolution = targetDimensions
            .run { ResolutionRange(min(first, second), max(first, second)) }
            .let { VideoFilterChain().apply { filters.add(it) } }


        // Set video transcode target from the selected video quality
        val bitRate = videoQuality.bitRateBps

        // Frame rate is fixed at 30 with a key frame every second, and bit rate follows the chosen
        // quality.
        val videoSettings = VideoEncodeSettings.VideoEncodeSettingsBuilder()
            .filterChain(resolution)
            .bitRate(bitRate)
            .frameRate(30)
            .keyFrameIntervalSeconds(1.0f)
            .mimeType("video/avc")
            .build()
        b.videoTarget = videoSettings

        // Set audio transcode target to AAC, 2 channels, 44.1 kHz, 96 kbit/sec
        val audioSettings = AudioEncodeSettings.AudioEncodeSettingsBuilder()
            .channelCount(2)
            .sampleRate(44100)
            .mimeType("audio/mp4a-latm")
            .bitRate((1024 * 96).toLong())
            .build()
        // 1024 * 96 gives 98,304 bit/s.
        b.audioTarget = audioSettings

        // validate the builder and fill in defaults for anything not configured
        if (b.listener == null) {
            throw IllegalStateException("listener can't be null")
        }
        if (b.videoDataSources.isEmpty() && b.audioDataSources.isEmpty()) {
            throw IllegalStateException("we need at least one data source")
        }
        if (b.handler == null) {
            // Callbacks go to this thread's looper, or to the main looper when this thread has
            // none.
            b.handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        }
        if (b.audioTarget == null) {
            b.audioTarget = AudioEncodeSettings.AudioEncodeSettingsBuilder()
                .channelCount(-1)
                .sampleRate(-1)
                .mimeType("audio/mp4a-latm")
                .bitRate(Long.MIN_VALUE)
                .build()
        }
        if (b.videoTarget == null) {
            val defaultFilter = VideoFilter()
            val defaultChain = VideoFilterChain().apply { filters.add(defaultFilter) }
            b.videoTarget = VideoEncodeSettings.VideoEncodeSettingsBuilder()
                .filterChain(defaultChain)
                .bitRate(2000000L)
                .frameRate(30)
                .keyFrameIntervalSeconds(3.0f)
                .mimeType("video/avc")
                .build()
        }
        if (b.throttle == null) {
            b.throttle = Throttle()
        }
        if (b.timestampPassthrough == null) {
            b.timestampPassthrough = TimestampPassthrough()
        }
        if (b.audioStretcher == null) {
            b.audioStretcher = AudioStretcher(3)
        }
        if (b.scheduler == null) {
            b.scheduler = Scheduler()
        }

        // Copies every builder field into the request, with rotation fixed at 0.
        val request = TranscodeRequest()
        request.listener = b.listener
        request.videoDataSources = b.videoDataSources
        request.audioDataSources = b.audioDataSources
        request.outputPath = b.outputPath
        request.handler = b.handler
        request.audioTarget = b.audioTarget
        request.videoTarget = b.videoTarget
        request.throttle = b.throttle
        request.rotation = 0
        request.timestampPassthrough = b.timestampPassthrough
        request.audioStretcher = b.audioStretcher
        request.scheduler = b.scheduler
        // A null from submit counts as a failure and is reported through owner.
        TranscodeExecutor.executor.submit(TranscodeCallable(request)) ?: run {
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
