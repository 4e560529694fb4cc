/*
 * Drives the video confirmation screen by gating playback on a duration check and running a
 * transcode task for videoUri. startPlayback creates the shared processor and registers this view
 * model as its listener, so onChanged receives its updates. Success releases the task, stops
 * playback and emits the result string through navigationEvents, and failure shows a message.
 * onRelease tears the task down.
 */
package videoselection

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.bootstrap.StringResourceProvider
import app.livedata.ObservingModel
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import app.service.UploadTaskFactory
import app.service.VideoTranscodeTask
import app.util3.ObservableValue
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.ProgressUpdate
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import jp.co.prirevia.join.presentation.media.video.VideoPlaybackState

internal class VideoSelectionConfirmationViewModel constructor(
    private val mVideoProcessorFactory: UploadTaskFactory,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory
): LegacyBaseViewModel(resourceManager, errorPresenter, presentationComponentFactory),
    ObservableValue.OnChangeListener<ProgressUpdate<String>?> {
    var videoUri: Uri? = null
    var processor: VideoTranscodeTask? = null

    val isProcessing = MutableLiveData(false)
    val playbackState = MutableLiveData<VideoPlaybackState>()
    val navigationEvents = ObservingModel<String?>(presentationComponentFactory.actionFactory)
    val processingState = VideoProcessingState()

    /**
     * Each step is null-guarded, so a call with no task does nothing. The listener is cleared
     * before the task is stopped.
     */
    fun releaseProcessor() {
        processor?.listener = null
        processor?.stop()
        processor = null
    }

    /**
     * Returns at once if a task already exists, so repeated calls never start a second one.
     */
    fun startPlayback() {
        if(processor != null)
            return
        isProcessing.value = false
        playbackState.value = VideoPlaybackState.PAUSED
        // With no uri, the state above is still reset but no task starts.
        val uri = videoUri ?: return
        // The listener is attached before start() so the task has a receiver from its first step.
        processor = mVideoProcessorFactory.createUploadTask(uri).also { task ->
            task.listener = this
            task.start()
        }
    }

    fun stopPlayback() {
        playbackState.value = VideoPlaybackState.STOPPED
        navigationEvents.setData(null)
    }

    fun validateDuration(duration: Long) {
        // The limit is inclusive: 303000 passes, while 303001 fails and shows message 2.
        val isValid = duration <= 303000L
        // isProcessing and the playing state are changed only while no task exists.
        if(processor == null)
            isProcessing.value = isValid
        if(!isValid)
            showMessage(createMessageWithOk(2, R.string.video_files_longer_than_5_min_not_supported))
        else if (processor == null)
            playbackState.value = VideoPlaybackState.PLAYING
    }

    override fun onRelease() {
        releaseProcessor()
    }

    override fun onChanged(observable: ProgressUpdate<String>?) {
        val update = observable as ProgressUpdate<*>
        // Other statuses are ignored. SUCCESS hands the task's value to navigationEvents as a
        // nullable string.
        when(update.status) {
            ProgressUpdate.Status.RUNNING -> {
                processingState.run {
                    isLoading.value = true
                    this.progress.value = update.progress
                }
            }
            ProgressUpdate.Status.SUCCESS -> {
                processingState.isLoading.value = false
                releaseProcessor()
                playbackState.value = VideoPlaybackState.STOPPED
                navigationEvents.setData(update.value as String?)
            }
            ProgressUpdate.Status.FAILURE -> {
                processingState.isLoading.value = false
                isProcessing.value = false
                releaseProcessor()
                showMessage(createMessageWithOk(3, R.string.sorry_we_could_not_process_this_video))
            }
            else -> {}
        }
    }
}
