package app.service

import android.content.Context
import android.net.Uri
import animation.factory.DicomViewerModule
import app.cache.CacheFileManager
import app.errorprocessing.ErrorProcessor
import app.error.ErrorInfo
import app.room.livedata.RefreshRunnable
import app.runnable.ErrorRunnable
import app.task2.BackgroundTask
import app.task2.BackgroundTaskRunner
import app.task2.TaskSuccessCallback
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener
import com.otaliastudios.transcoder.TranscoderOptions
import java.io.File
import java.util.concurrent.Future
import app.util3.ObservableValue
import jp.co.prirevia.join.domain.model.ProgressUpdate
import jp.co.prirevia.join.infrastructure.service.media.VideoQuality

/**
 *
 * Transcodes video files to the selected video quality and reports the progress
 *
 */
class VideoTranscodeTask(
    val mediaUri: Uri,
    val videoQuality: VideoQuality,
    val context: Context,
    val backgroundService: BackgroundTaskRunner,
    val fileManager: CacheFileManager,
    val errorProcessor: ErrorProcessor
): ObservableValue<ProgressUpdate<String>?>(), TranscoderListener {

    /**
     * Cleared by stop(); when it is null, TranscodeListener reports an error instead of
     * transcoding.
     */
    var transcodeBuilder: TranscoderOptions.Builder? = null
    var outputPath: String? = null
    var running: Boolean = false
    var currentTaskId: String? = null
    var keepOutput = false
    var transcodeFuture: Future<Void>? = null

    fun reportError(e: Throwable?) {
        if (running) {
            // Errors that arrive after stop() are dropped.
            setValue(ProgressUpdate<String>(ErrorInfo(2, e)))
        }
    }

    fun stop() {
        if (!running) return
        // The probe task is cancelled here (its id is cleared once it completes), a running
        // transcode in resetBuilder.
        currentTaskId?.run { backgroundService.cancelTask(this) }
        resetBuilder(true)

        // delete the transcoded output unless it is kept
        if (!keepOutput) {
            // outputPath is still null if the probe has not run yet.
            fileManager.deletePath(outputPath)
        }

        outputPath = null
        running = false
    }


    fun start() {
        if (running) return
        // running is set first so that reportError and ProgressReporter accept updates.
        running = true
        value = ProgressUpdate<String>()
        currentTaskId = backgroundService.startTaskWithResult(MetadataExtractor(this), TranscodeListener(this))
    }

    override fun onTranscodeCompleted(successCode: Int) {
        // With no track to transcode the library writes no output (SUCCESS_NOT_NEEDED): the source
        // itself is the result, its bytes copied into the output file on the background runner.
        if (successCode == Transcoder.SUCCESS_NOT_NEEDED) {
            val path = outputPath ?: return
            backgroundService.startTaskWithCallback(BackgroundTask<Void> {
                context.contentResolver.openInputStream(mediaUri)!!.use { source -> File(path).outputStream().use { source.copyTo(it) } }
            }, object : BackgroundTask.CallbackAdapter(), TaskSuccessCallback {
                override fun onSuccess(taskId: String) = RefreshRunnable(this@VideoTranscodeTask, 1).run()
                override fun onFailed(taskId: String, throwable: Throwable) = reportError(throwable)
            })
            return
        }
        // Listener callbacks are forwarded through DicomViewerModule.post before the value
        // is touched.
        DicomViewerModule.post(RefreshRunnable(this, 1))
    }

    override fun onTranscodeProgress(progress: Double) {
        DicomViewerModule.post(ProgressReporter(this, progress))
    }

    override fun onTranscodeFailed(exception: Throwable) {
        DicomViewerModule.post(
            ErrorRunnable(
                this,
                exception,
                2
            ))

    }

    override fun onTranscodeCanceled() {
    }

    fun resetBuilder(cancelled: Boolean) {
        if (cancelled) transcodeFuture?.cancel(true)
        transcodeBuilder = null
    }
}
