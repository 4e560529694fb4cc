/*
 * Runs a photo and video capture screen in which CameraViewModel's screen state picks the
 * MotionLayout scene to show. Entering a camera preview state first checks the camera permission,
 * and the microphone permission too for video, before the scene moves. Capture, mode switching,
 * flash, touch and zoom input go to listener objects that call back into this activity's internal
 * members. CameraManager2 holds the bound camera use cases, and onDestroy clears them. A recorded
 * video plays through an ExoPlayer that follows playback state from
 * VideoSelectionConfirmationViewModel, and that view model also checks the duration and reports
 * processing progress. The activity finishes with RESULT_OK, a URI and a camera_mode extra, or
 * with RESULT_CANCELED after the captured file is deleted.
 */
package jp.co.prirevia.join.presentation.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.ScaleGestureDetector
import android.view.View
import androidx.annotation.IdRes
import androidx.camera.core.AspectRatio
import androidx.camera.view.PreviewView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.databinding.CameraBaseBinding
import app.camera.glue.CameraBindTask
import app.camera.glue.CameraMotionListener
import app.camera.glue.CameraOrientationListener
import app.camera.glue.CameraViewModel
import app.camera.glue.CameraViewModelProviderFactory
import app.camera.glue.ControllerVisibilityListener
import app.camera.glue.FlashToggleClickListener
import app.camera.glue.PhotoPreviewClickListener
import app.camera.glue.ShutterClickListener
import app.camera.glue.VideoPreviewClickListener
import app.camera.glue.ZoomSeekBarListener
import clicklisteners.CameraSwitchClickListener
import clicklisteners.CloseClickListener
import app.messages.ChatSelectionListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.isVisible
import jp.co.prirevia.join.extensions.setSafeClickListener
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.media.video.VideoPlaybackState
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.livedata.ObservingModel
import app.ui.TimerScheduler
import videoselection.VideoSelectionConfirmationViewModel
import videoselection.VideoSelectionConfirmationViewModelFactory
import jp.co.prirevia.join.utils.FileDeleteWorker
import app.messages.AlertDialogConfig
import java.io.File
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class CameraActivity : BaseActivity(), ChatSelectionListener.ConfirmListener, CoroutineScope, Player.EventListener,
    ObservingModel.TypedListener<Any> {
    /**
     * The activity's CoroutineScope is the context of this MainScope, so coroutines launched
     * directly on the activity run on the main thread.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    override fun getAlertIdentifier(message: UiMessage): Int {
        // Only titles whose id falls in 101..106, the dialog ids used by this screen, are treated
        // as its own alerts; every other message gets -1.
        return if (message.titleResId in 101..106) message.titleResId else -1
    }

    companion object {

        val photoPermissions = listOf(Manifest.permission.CAMERA)
        /**
         * showPermissionRationale reads this list by index, so CAMERA must stay at index 0 and
         * RECORD_AUDIO at index 1.
         */
        val videoPermissions =
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    /** A swipe on the view finder switches photo and video; a pinch zooms. */
    enum class TouchMode { SWIPE, PINCH }

    internal lateinit var binding: CameraBaseBinding
    internal lateinit var viewModel: CameraViewModel

    @Inject
    internal lateinit var cameraManager: CameraViewModelProviderFactory

    @Inject
    internal lateinit var videoPresenter: VideoSelectionConfirmationViewModelFactory

    internal lateinit var videoSelectionViewModel: VideoSelectionConfirmationViewModel
    internal lateinit var exoPlayer: SimpleExoPlayer

    @Inject
    internal lateinit var cameraController: CameraManager2

    @Inject
    internal lateinit var tokenStore: Logger

    /**
     * This starts from the launching intent's extra and is overwritten each time the screen state
     * enters a photo or video camera preview. It selects the permission set, the request code, the
     * capture icon and the result extra.
     */
    var cameraMode = CameraMode.PHOTO
    /**
     * While this is true, updateCaptureButtons shows the in-progress icon and hides the switch
     * button, and onPause stops the recording.
     */
    internal var isRecording = false
    /**
     * Both stopRecording and onDestroy cancel this timer, so its ticks do not outlive a recording
     * or the activity.
     */
    internal var touchHandler = TimerScheduler()
    var touchMode: TouchMode = TouchMode.SWIPE
    private var orientationListener: CameraOrientationListener? = null
    var flashMode = 0
    var targetRotation = 0
    internal var scaleDetector: ScaleGestureDetector? = null
    internal var pinchSpan = 0.0f
    internal var pendingZoom = 0f
    /**
     * This holds the pending delayed hide of the zoom bar. scheduleHideZoomSeekBar cancels it
     * before launching a new one, so only the timer from the latest pinch runs.
     */
    internal var hideZoomJob: Job? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated root is also used as a MotionLayout below, and every scene change goes
        // through the constraint sets of binding.rootLayout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera)
        // Both view models are scoped to this activity through their injected factories, so their
        // LiveData state survives configuration changes.
        viewModel =
            ViewModelProvider(this, cameraManager)[CameraViewModel::class.java]
        videoSelectionViewModel = ViewModelProvider(
            this,
            videoPresenter
        )[VideoSelectionConfirmationViewModel::class.java]
        scaleDetector = ScaleGestureDetector(this, zoomGestureListener)

        // An extra of 2 selects video, and a missing extra or any other value gives photo. These
        // are the same codes that finishWithResult writes back.
        cameraMode = when (intent.getIntExtra("camera_mode", 1)) {
            2 -> CameraMode.VIDEO
            else -> CameraMode.PHOTO
        }
        exoPlayer = SimpleExoPlayer.Builder(this).build()
        // The activity listens to its own player: onPlaybackStateChanged feeds the duration check
        // and onPlayerError shows an error message.
        exoPlayer.addListener(this)
        // The video preview scene's player view shows what the player plays.
        binding.videoPlayer.player = exoPlayer

        binding.captureButton.setOnClickListener(CameraShutterClickListener(this))
        binding.switchButton.setOnClickListener(CameraSwitchClickListener(this, 1))
        binding.closeButton.setOnClickListener(CloseClickListener(this, 1))
        binding.photoModeLabel.setOnClickListener(PhotoPreviewClickListener(this))
        binding.videoModeLabel.setOnClickListener(VideoPreviewClickListener(this))
        binding.flashButton.setOnClickListener(FlashToggleClickListener(this))
        binding.viewFinder.setOnTouchListener(CameraTouchListener(this))
        binding.retakeButton.setOnClickListener(ShutterClickListener(this))
        // In photo mode, confirm does nothing until viewModel.photoUri is set. In video mode it
        // only asks the view model to start playback and does not finish the activity itself.
        binding.confirmButton.setSafeClickListener {
            when (cameraMode) {
                CameraMode.PHOTO -> {
                    viewModel.photoUri?.let { uri ->
                        finishWithResult(uri)
                    }
                }

                CameraMode.VIDEO -> {
                    videoSelectionViewModel.startPlayback()
                }
            }
        }

        // The first streaming frame moves the view model into the matching camera preview state.
        // The screenState observer below then runs the permission check and the scene update.
        binding.viewFinder.getPreviewStreamState().observe(this) { state ->
            if (state == PreviewView.StreamState.STREAMING) {
                when (cameraMode) {
                    CameraMode.PHOTO -> viewModel.setScreenState(ScreenState.PHOTO_CAMERA_PREVIEW)
                    CameraMode.VIDEO -> viewModel.setScreenState(ScreenState.VIDEO_CAMERA_PREVIEW)
                }
            }
        }

        binding.videoPlayer.setControllerVisibilityListener(ControllerVisibilityListener(this))

        // cameraMode is reassigned before the permission check, so switching modes asks for
        // exactly the new mode's permissions. States other than the two camera previews only
        // change the scene.
        viewModel.screenState.observe(this) { uiState ->
            when (uiState) {

                ScreenState.PHOTO_CAMERA_PREVIEW -> {
                    cameraMode = CameraMode.PHOTO
                    if (hasCameraPermissions()) {
                        updateScene()
                        updateCaptureButtons()
                    } else
                        requestCameraPermissions()
                }

                ScreenState.VIDEO_CAMERA_PREVIEW -> {
                    cameraMode = CameraMode.VIDEO
                    if (hasCameraPermissions()) {
                        updateScene()
                        updateCaptureButtons()
                    } else
                        requestCameraPermissions()
                }

                else -> updateScene()
            }
        }

        videoSelectionViewModel.playbackState.observe(this) { state ->
            if (state == null) return@observe
            // The player is touched only when its current isPlaying value differs from the
            // requested state. Null values and other states are ignored.
            when (state) {
                VideoPlaybackState.PLAYING -> if (!exoPlayer.isPlaying) exoPlayer.playWhenReady =
                    true

                VideoPlaybackState.PAUSED -> if (exoPlayer.isPlaying) exoPlayer.playWhenReady =
                    false

                VideoPlaybackState.STOPPED -> if (exoPlayer.isPlaying) exoPlayer.stop()
                else -> Unit
            }
        }

        // A true value shows the retake, confirm and close buttons, and a false value hides them,
        // but only while the video preview scene is active.
        videoSelectionViewModel.isProcessing.observe(this) { isPossible -> setCaptureEnabled(isPossible) }

        videoSelectionViewModel.processingState.isLoading.observe(this) { isVisible ->
            val vis = if (isVisible) View.VISIBLE else View.GONE
            // The loading overlay is changed only in the video preview scene's constraint set. In
            // any other screen state the update is dropped.
            val constraintSet =
                if (viewModel.screenState.value == ScreenState.VIDEO_PREVIEW) {
                    getConstraintSet(R.id.scene_video_preview)
                } else {
                    null
                }
            constraintSet?.setVisibility(binding.processingContainer.id, vis)
            constraintSet?.applyTo(binding.rootLayout)
        }

        videoSelectionViewModel.processingState.progress.observe(this) { progress ->
            binding.processingProgressBar.progress = progress
        }

        // This activity acts as both the lifecycle owner and the receiver for the view model's
        // navigation events and messages.
        videoSelectionViewModel.navigationEvents.bindOwner(this, this)
        videoSelectionViewModel.messenger.observe(this, this)

        // Capture results from the controller go to CameraResultHandler, which holds this
        // activity.
        cameraController.callback = CameraResultHandler(this)
        (binding.root as MotionLayout).setTransitionListener(
            CameraMotionListener(this)
        )
        binding.zoomSeekBar.setListener(ZoomSeekBarListener(this))
        orientationListener = CameraOrientationListener(this)
        // The permission request starts at once, and its result arrives in
        // onRequestPermissionsResult with code 10 or 11.
        if (hasCameraPermissions().not()) {
            requestCameraPermissions()
        }
        val context = applicationContext
        val dueDate = Calendar.getInstance()
        // The due time is the next local midnight. At 22:30 this gives tomorrow at 00:00, so
        // timeDiff is 90 minutes.
        dueDate.add(Calendar.DAY_OF_YEAR, 1)
        dueDate.set(Calendar.HOUR_OF_DAY, 0)
        dueDate.set(Calendar.MINUTE, 0)
        dueDate.set(Calendar.SECOND, 0)
        dueDate.set(Calendar.MILLISECOND, 0)
        val timeDiff = dueDate.timeInMillis - System.currentTimeMillis()
        val data = Data.Builder().putBoolean("all_file_deletion_flag", false).build()
        val dailyWorkRequest = OneTimeWorkRequestBuilder<FileDeleteWorker>()
            .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .build()
        // With KEEP and a fixed unique name, a deletion job that is still queued is left alone and
        // this new request is dropped, so reopening the camera does not stack up jobs.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "file_delete_work",
                ExistingWorkPolicy.KEEP,
                Collections.singletonList(dailyWorkRequest)
            )
    }

    /**
     * This returns the MotionLayout's stored set for a scene. Changes made to it become visible
     * only after applyTo on rootLayout.
     */
    internal fun getConstraintSet(@IdRes sceneId: Int): ConstraintSet =
        binding.rootLayout.getConstraintSet(sceneId)

    /**
     * Request code 10 (photo) and request code 11 (video) are matched in
     * onRequestPermissionsResult.
     */
    private fun requestCameraPermissions() {
        when (cameraMode) {
            CameraMode.PHOTO -> requestPermissionsIfNeeded(
                photoPermissions, 10
            )

            CameraMode.VIDEO -> requestPermissionsIfNeeded(
                videoPermissions,
                11
            )
        }
    }

    /**
     * Each dialog here is non-cancelable and offers a settings button. The user can either open
     * the app's settings through onAlertButtonClicked or leave the activity through
     * onAlertCallback.
     */
    private fun showPermissionRationale() {
        when (cameraMode) {
            CameraMode.PHOTO -> showAlertDialog(
                id = 104,
                messageId = R.string.join_camera_permission_body,
                titleId = R.string.join_camera_permission_title,
                positiveButtonId = R.string.settings,
                negativeButtonId = R.string.close,
                cancelable = false
            )

            CameraMode.VIDEO -> {
                val permissions = videoPermissions
                // If the camera is granted but the microphone is missing, dialog 105 is shown. If
                // the microphone is granted but the camera is missing, dialog 104 is shown. Any
                // other combination, including both missing, falls through to dialog 106.
                if (hasPermission(permissions[0]) && !hasPermission(permissions[1])) {
                    showAlertDialog(
                        id = 105,
                        messageId = R.string.join_mic_permission_body,
                        titleId = R.string.join_mic_permission_title,
                        positiveButtonId = R.string.settings,
                        negativeButtonId = R.string.close,
                        cancelable = false
                    )
                } else if (!hasPermission(permissions[0]) && hasPermission(permissions[1])) {
                    showAlertDialog(
                        id = 104,
                        messageId = R.string.join_camera_permission_body,
                        titleId = R.string.join_camera_permission_title,
                        positiveButtonId = R.string.settings,
                        negativeButtonId = R.string.close,
                        cancelable = false
                    )
                } else {
                    showAlertDialog(
                        id = 106,
                        messageId = R.string.join_mic_camera_permission_body,
                        titleId = R.string.join_mic_camera_permission_title,
                        positiveButtonId = R.string.settings,
                        negativeButtonId = R.string.close,
                        cancelable = false
                    )
                }
            }
        }
    }

    // Shows or hides the retake, confirm and close buttons of the video preview scene.
    internal fun setCaptureEnabled(isEnabled: Boolean) {
        // INVISIBLE keeps each button's place in the layout. Outside the video preview state,
        // nothing is changed.
        val visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
        val constraintSet: ConstraintSet? =
            if (viewModel.screenState.value == ScreenState.VIDEO_PREVIEW) {
                binding.rootLayout.getConstraintSet(R.id.scene_video_preview)
            } else {
                null
            }
        constraintSet?.apply {
            setVisibility(binding.retakeButton.id, visibility)
            setVisibility(binding.confirmButton.id, visibility)
            setVisibility(binding.closeButton.id, visibility)
            applyTo(binding.rootLayout)
        }
    }

    /**
     * This bolds the active mode label and sets the capture icon. In video mode, each call also
     * resets the duration text to zero.
     */
    internal fun updateCaptureButtons() {
        when (cameraMode) {
            CameraMode.PHOTO -> {
                binding.photoModeLabel.typeface = Typeface.DEFAULT_BOLD
                binding.videoModeLabel.typeface = Typeface.DEFAULT
                val iconId = R.drawable.ic_image_capture
                binding.captureButton.setImageDrawable(ContextCompat.getDrawable(this, iconId))
            }

            CameraMode.VIDEO -> {
                binding.videoModeLabel.typeface = Typeface.DEFAULT_BOLD
                binding.photoModeLabel.typeface = Typeface.DEFAULT
                binding.videoDuration.text = resources.getString(R.string.video_duration_zero)
                val iconId = if (isRecording)
                    R.drawable.ic_video_record_in_progress
                else
                    R.drawable.ic_video_record
                binding.captureButton.setImageDrawable(ContextCompat.getDrawable(this, iconId))
            }
        }
        // The camera switch button is hidden for as long as a recording is running.
        val visibility = if (isRecording) View.GONE else View.VISIBLE
        binding.switchButton.visibility = visibility
    }

    /**
     * This returns whichever CameraX ratio is closer to the window's long-side to short-side
     * ratio, and a tie goes to 4:3. For example, a 1080x2340 window gives about 2.17, which is
     * 0.83 from 4:3 and 0.39 from 16:9, so the result is RATIO_16_9.
     */
    fun getAspectRatioIndex(): Int {
        val (width, height) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val m = windowManager.currentWindowMetrics.bounds
            Pair(m.width(), m.height())
        } else {
            val dm = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(dm)
            Pair(dm.heightPixels, dm.widthPixels)
        }
        // Because max and min are taken here, the order of width and height from either branch
        // does not change the result.
        val ratio = max(width, height).toDouble() / min(width, height)
        val rmse4By3 = abs(ratio - (4.0 / 3.0))
        val rmse16by9 = abs(ratio - (16.0 / 9.0))
        return if (rmse4By3 <= rmse16by9) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
    }

    /**
     * In a camera preview, back discards the capture and cancels at once. During recording or in a
     * capture preview, it asks first through dialogs 101 to 103, which are answered in
     * onAlertButtonClicked.
     */
    private fun handleBackPressed() {
        when (viewModel.screenState.value) {
            ScreenState.PHOTO_CAMERA_PREVIEW, ScreenState.VIDEO_CAMERA_PREVIEW -> {
                cancelCapture()
            }

            ScreenState.RECORDING_IN_PROGRESS -> {
                showAlertDialog(
                    id = 102,
                    messageId = R.string.join_camera_stop_text,
                    titleId = R.string.join_camera_stop_title,
                    positiveButtonId = R.string.join_discard_changes_dialog_option_discard,
                    negativeButtonId = R.string.cancel
                )
            }

            ScreenState.IMAGE_PREVIEW -> {
                showAlertDialog(
                    id = 103,
                    messageId = R.string.join_camera_photo_delete_body,
                    titleId = R.string.join_camera_photo_delete_title,
                    positiveButtonId = R.string.join_discard_changes_dialog_option_discard,
                    negativeButtonId = R.string.cancel
                )
            }

            ScreenState.VIDEO_PREVIEW -> {
                showAlertDialog(
                    id = 101,
                    messageId = R.string.join_camera_video_delete_body,
                    titleId = R.string.join_camera_video_delete_title,
                    positiveButtonId = R.string.join_discard_changes_dialog_option_discard,
                    negativeButtonId = R.string.cancel
                )
            }

            null -> Unit
        }
    }

    /**
     * This is called from onPause and from RecordVideoTick at its limit. It clears saveToGallery
     * before stopping, whereas confirming dialog 102 sets the flag to true before stopping.
     */
    internal fun stopRecording() {
        isRecording = false
        touchHandler.cancelTimer()
        cameraController.saveToGallery = false
        cameraController.videoCapture?.stopRecording()
    }

    /**
     * This releases the player and drops every camera object held by the injected controller, so
     * the controller no longer keeps this activity's camera.
     */
    override fun onDestroy() {
        super.onDestroy()
        touchHandler.cancelTimer()
        hideZoomJob?.cancel()
        hideZoomJob = null
        exoPlayer.release()
        cameraController.preview = null
        cameraController.imageCapture = null
        cameraController.videoCapture = null
        cameraController.cameraProvider = null
        cameraController.camera = null
    }

    /**
     * Dialogs 101 and 103 delete the captured file and cancel. Dialog 102 stops the recording with
     * saveToGallery set to true. Dialogs 104 to 106 open this app's system settings page so a
     * denied permission can be granted there.
     */
    override fun onAlertButtonClicked(tag: Int, parcelable: Bundle?) {
        when (tag) {
            101,
            103 -> {
                cancelCapture()
            }

            102 -> {
                cameraController.saveToGallery = true
                cameraController.videoCapture?.stopRecording()
            }

            104,
            105,
            106 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Recording is stopped and every use case is unbound here, so onResume has to bind again
     * through postSceneUpdate. The zoom bar is also reset to 0.
     */
    override fun onPause() {
        super.onPause()
        if (isRecording) {
            stopRecording()
        }
        cameraController.cameraProvider?.unbindAll()
        binding.zoomSeekBar.setProgress(0)
        orientationListener?.disable()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Both request codes are handled the same way: once granted, any open alert is dismissed
        // and the camera is rebound; if denied, the rationale dialog is shown.
        when (requestCode) {
            10 -> {
                if (hasCameraPermissions()) {
                    dismissAlertDialog()
                    postSceneUpdate()
                } else showPermissionRationale()
            }

            11 -> {
                if (hasCameraPermissions()) {
                    dismissAlertDialog()
                    postSceneUpdate()
                } else showPermissionRationale()
            }

            else -> super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera is rebound only in a camera preview or before any state has been set, so
        // capture preview states stay unbound. A missing permission here shows the rationale
        // dialog rather than asking again.
        if (viewModel.screenState.value == ScreenState.VIDEO_CAMERA_PREVIEW || viewModel.screenState.value == ScreenState.PHOTO_CAMERA_PREVIEW || viewModel.screenState.value == null) {
            if (hasCameraPermissions()) {
                postSceneUpdate()
            } else showPermissionRationale()
        }
        orientationListener?.enable()
    }

    internal fun postSceneUpdate() {
        // The bind is queued on the view finder instead of running inline, so CameraBindTask runs
        // on a later pass of the main thread.
        binding.viewFinder.post(CameraBindTask(this))
    }

    /**
     * A non-null path finishes with that file as the result after the view model's own captured
     * file is deleted. A null path cancels instead.
     */
    override fun onResult(result: Boolean, parcelable: Any?) {
        val videoPath = parcelable as String?
        if (videoPath != null) {
            viewModel.deleteCapturedFile()
            val fileUri = Uri.fromFile(File(videoPath))
            finishWithResult(fileUri)
        } else {
            cancelCapture()
        }
    }

    internal fun cancelCapture() {
        viewModel.deleteCapturedFile()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The camera_mode extra is 1 for photo and 2 for video, the same codes read from the launching
     * intent in onCreate.
     */
    private fun finishWithResult(uri: Uri) {
        val resultIntent = Intent().apply {
            data = uri
            if (cameraMode == CameraMode.PHOTO) {
                putExtra("camera_mode", 1)
            } else {
                putExtra("camera_mode", 2)
            }
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    fun onDialogDismissed() {}

    /**
     * For the permission dialogs 104 to 106, this callback finishes the activity, so declining the
     * settings button leaves the screen.
     */
    override fun onAlertCallback(tag: Int, parcelable: Bundle?) {
        when (tag) {
            104,
            105,
            106 -> finish()
        }
    }

    /**
     * Each screen state maps to one MotionLayout scene, and a null state leaves the current scene
     * unchanged.
     */
    private fun updateScene() {
        when (viewModel.screenState.value) {
            ScreenState.PHOTO_CAMERA_PREVIEW -> {
                transitionToScene(R.id.scene_photo_camera_preview)
            }

            ScreenState.VIDEO_CAMERA_PREVIEW -> {
                transitionToScene(R.id.scene_video_camera_preview)
            }

            ScreenState.RECORDING_IN_PROGRESS -> {
                transitionToScene(R.id.scene_video_recording_in_progress)
            }

            ScreenState.IMAGE_PREVIEW -> {
                transitionToScene(R.id.scene_image_preview)
            }

            ScreenState.VIDEO_PREVIEW -> {
                transitionToScene(R.id.scene_video_preview)
            }

            null -> Unit
        }
    }

    internal fun transitionToScene(@IdRes sceneId: Int) {
        binding.rootLayout.transitionToState(sceneId)
    }

    private fun hasCameraPermissions(): Boolean {
        // The check is made against the current cameraMode, so its result changes whenever the
        // mode changes.
        return when (cameraMode) {
            CameraMode.PHOTO -> hasAllPermissions(photoPermissions)
            CameraMode.VIDEO -> hasAllPermissions(videoPermissions)
        }
    }

    override fun onBackPressed() {
        handleBackPressed()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Once the player reports ready, its duration in milliseconds goes to the view model's
        // duration check.
        if (playbackState == Player.STATE_READY) {
            videoSelectionViewModel.validateDuration(exoPlayer.duration)
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        videoSelectionViewModel.showMessage(
            message = videoSelectionViewModel.createMessageWithOk(
                messageCode = 1,
                messageResId = R.string.sorry_we_cannot_play_this_video
            )
        )
    }

    override fun showMessage(uiMessage: UiMessage) {
        showUiMessage(uiMessage)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    /**
     * Any status, true or false, is treated as a back press and follows handleBackPressed's rules
     * for the current state.
     */
    override fun onStatus(flag: Boolean) {
        this.onBackPressed()
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onSeekProcessed() {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onPositionDiscontinuity(@Player.DiscontinuityReason reason: Int) {}

    /**
     * This is built when the activity is constructed, so it already exists when onCreate passes it
     * to the ScaleGestureDetector.
     */
    private val zoomGestureListener =
        object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val boundCamera = cameraController.camera
                val currentRatio = boundCamera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 0f
                // The current ratio is multiplied by the pinch factor, so ratio 2.0 with
                // scaleFactor 1.1 gives a target of 2.2. With no camera bound, the ratio falls
                // back to 0 and the setZoomRatio call is skipped.
                val target = currentRatio * detector.scaleFactor
                cameraController.camera
                    ?.cameraControl
                    ?.setZoomRatio(target)
                val zoomSeekBar = binding.zoomSeekBar
                if (zoomSeekBar.isVisible.not()) {
                    // The bar is shown in all three camera scenes' sets, so it stays visible if
                    // the scene changes during the pinch.
                    for (constraintSetId in binding.rootLayout.constraintSetIds) {
                        when (constraintSetId) {
                            R.id.scene_photo_camera_preview,
                            R.id.scene_video_camera_preview,
                            R.id.scene_video_recording_in_progress -> getConstraintSet(constraintSetId)

                            else -> null
                        }?.apply {
                            setVisibility(binding.zoomSeekBar.id, View.VISIBLE)
                            applyTo(binding.rootLayout)
                        }
                    }
                }
                val updated =
                    cameraController.camera?.cameraInfo?.zoomState?.value?.linearZoom ?: 0f
                // CameraX linearZoom lies between 0 and 1 and is scaled to 0..100 for the bar, so
                // 0.35 becomes progress 35. With no camera bound the progress is 0.
                binding.zoomSeekBar.setProgressSilently((updated * 100).roundToInt())
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                super.onScaleEnd(detector)
                scheduleHideZoomSeekBar(this@CameraActivity)
            }
        }

}

/**
 * Each pinch restarts a 10-second timer, and when it expires the zoom bar is made invisible in all
 * three camera scenes. The job runs in lifecycleScope, so it ends if the activity is destroyed.
 */
internal fun CameraActivity.scheduleHideZoomSeekBar(activity: CameraActivity) {
    hideZoomJob?.cancel()
    hideZoomJob = activity.lifecycleScope.launch {
        delay(10_000)
        for (constraintSetId in binding.rootLayout.constraintSetIds) {
            when (constraintSetId) {
                R.id.scene_photo_camera_preview,
                R.id.scene_video_camera_preview,
                R.id.scene_video_recording_in_progress -> getConstraintSet(constraintSetId)

                else -> null
            }?.apply {
                setVisibility(binding.zoomSeekBar.id, View.INVISIBLE)
                applyTo(binding.rootLayout)
            }
        }
    }
}

/** An alert with a title; its buttons report to onAlertButtonClicked (positive) and onAlertCallback. */
private fun CameraActivity.showAlertDialog(id: Int, messageId: Int, titleId: Int, positiveButtonId: Int, negativeButtonId: Int, cancelable: Boolean = true) =
    showAlertFragment(AlertDialogConfig.Builder(id, messageId).setTitle(titleId).setPositiveButton(positiveButtonId)
        .setNegativeButton(negativeButtonId).setCancellable(cancelable).build(), true)
