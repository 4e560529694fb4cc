/*
 * Runs the screen for an ongoing audio or video call. It reads the call's status, media type and
 * participants from an intent built by createIntent, binds the view model's LiveData to views and
 * helper observers, and starts and binds CallOngoingService. Audio routing follows headset plug
 * broadcasts and, on API 23 and up, Bluetooth device callbacks; each becomes a device-name string
 * passed to viewModel.changeAudioDevice. Permissions run in a loop: request only the ungranted
 * ones, show a rationale or settings dialog on denial, and ask again when that dialog or the
 * settings screen returns. An active call minimizes to picture-in-picture on back, on leaving the
 * app, or on a fast downward fling.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import android.Manifest
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Rational
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import app.call.ongoing.CallViewModelFactory
import app.call.ongoing.CallWindowInsetsListener
import app.call.ongoing.CameraFrameLayoutListener
import app.call.ongoing.ControlsLayoutListener
import app.call.ongoing.ParticipantSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.call.ongoing.FinishObserver
import app.call.ongoing.ParticipantCountObserver
import app.call.ongoing.ViewModelRefreshObserver
import app.call.ongoing.PermissionRequestObserver
import app.call.ongoing.ElapsedTimeObserver
import app.call.ongoing.RecordingClickListener
import kotlinx.coroutines.flow.update
import app.call.ongoing.AvatarObserver
import app.call.ongoing.CallClickListener
import app.call.ongoing.InviteObserver
import app.call.ongoing.MicPermissionObserver
import app.call.ongoing.MirrorObserver
import app.call.ongoing.OngoingNotificationObserver
import app.call.ongoing.ParticipantTrackObserver
import app.call.ongoing.VideoTrackObserver
import com.twilio.video.VideoTextureView
import com.twilio.video.VideoTrack
import app.mivalia.PermissionRequest
import jp.co.prirevia.join.R
import app.databinding.CallLayoutBinding
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RingState
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import logging.Logger

/**
 * onCreate registers the headset receiver, the audio device callback and the service bind, and
 * onDestroy undoes each of them, so any new registration needs a matching release there.
 */
public class CallActivity : BaseActivity() {
    
    /**
     * onCreate reads this to build viewModel, so it must be injected before onCreate reaches that
     * line.
     */
    @Inject
    lateinit var viewModelFactory: CallViewModelFactory
    
    @Inject
    lateinit var logger: Logger
    
    /**
     * Set to true when serviceConnection connects and to false when it disconnects.
     */
    private var serviceBound = false
    /**
     * Non-null only on API 23 and up, from onCreate until onDestroy, which unregisters it only
     * when it is set.
     */
    private var audioDeviceCallback: BluetoothAudioDeviceCallback? = null
    /** The window's top inset (CallWindowInsetsListener), which the camera frame keeps below (CameraFrameLayoutListener). */
    var topInset = 0
    /**
     * Lazy, so the context is ready first. The audio mode switches to MODE_IN_COMMUNICATION on
     * first access, not at construction. That first access comes from bluetoothDeviceManager, the
     * pre-API-23 device pick, or a speaker or mute toggle.
     */
    val audioManager = lazy {
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                .apply { mode = AudioManager.MODE_IN_COMMUNICATION }
    }
    
    /**
     * Each read goes back to the intent. If the extra is missing the cast fails, so every launch
     * path must go through createIntent.
     */
    val callStatus: JoinCallStatus
        get() = intent!!.getSerializableExtra(EXTRA_CALL_STATE) as JoinCallStatus
    val mediaType: RtcMediaType
        get() = intent!!.getSerializableExtra(EXTRA_CALL_TYPE) as RtcMediaType
    /** The people called (or calling): the call's other participants. */
    val userIds: List<String>
        get() = intent!!.getStringArrayListExtra(EXTRA_USER_ID).orEmpty()
    
    /**
     * Built only on first use, and only the API 23 and up paths touch it. It shares the same
     * AudioManager, so building it also sets the communication mode.
     */
    private val bluetoothDeviceManager: BluetoothDeviceManager by lazy {
        BluetoothDeviceManager(
            audioManager = audioManager.value
        )
    }
    
    lateinit var viewModel: CallViewModel
    
    /**
     * Stays null until onCreate. Until then the touch listener returns false and does not consume
     * touches.
     */
    private var gestureDetector: GestureDetector? = null
    lateinit var binding: CallLayoutBinding
    /**
     * Assigned only in onServiceConnected. Reading it before the service connects throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ongoingCallService: CallOngoingService
    
    private val headsetPlugReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // In ACTION_HEADSET_PLUG, "state" 1 means plugged in. Any other value, including
                // the default 0 when the extra is absent, counts as unplugged. Unplugged falls
                // back to the speaker while video is on and to the earpiece otherwise.
                val deviceName = when (intent.getIntExtra("state", 0)) {
                    1 -> DEVICE_HEADSET
                    else -> {
                        if (viewModel.callService.isVideoOn()) {
                            DEVICE_BUILT_IN_SPEAKER
                        } else {
                            DEVICE_BUILT_IN_EARPIECE
                        }
                    }
                }
                // Passes false as the second argument, unlike the Bluetooth path in onCreate,
                // which uses the default.
                viewModel.changeAudioDevice(deviceName, false)
            }
        }
    }
    
    /**
     * Picture-in-picture needs API 24 and the system feature. Either one missing makes
     * enterPictureInPicture close the screen instead.
     */
    private fun isPictureInPictureSupported(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    
    /**
     * On API 26 and up the window gets a fixed 100:150 aspect ratio, which is width 2 to height 3,
     * a portrait shape. API 24 and 25 take the default shape. Without support, finish() ends the
     * screen, so every caller of this method can lose the activity.
     */
    private fun enterPictureInPicture() {
        if (isPictureInPictureSupported()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
            )
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> enterPictureInPictureMode(PictureInPictureParams.Builder()
                        .setAspectRatio(Rational(100, 150))
                        .build()
                    )
                    
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> enterPictureInPictureMode()
                }
        } else {
            finish()
        }
    }
    
    /**
     * Sends every touch on the root layout to gestureDetector, whose listener only handles flings.
     */
    private val onSwipeTouchListener: (v: View, event: MotionEvent) -> Boolean = { _, event ->
        gestureDetector?.onTouchEvent(event) ?: false
    }
    
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            // Positive velocityY means a downward swipe. For example, 4000 px/s during an active
            // call enters picture-in-picture and consumes the fling. 4000 px/s without an active
            // call, or 3000 px/s either way, goes to the default handling.
            if (velocityY > 3500 && viewModel.hasActiveCall()) {
                // Enter PIP mode on swipe down
                enterPictureInPicture()
                result = true
            } else {
                result = super.onFling(e1, e2, velocityX, velocityY)
            }
            return result
        }
    }
    
    /** The camera frame keeps above the controls while they show (ControlsLayoutListener). */
    fun hasSelfVideo(controlsVisible: Boolean) {
        // top is in the parent's coordinates. For example, controls at y=1600 make 1600 the
        // frame's lower limit, and 0 when hidden lifts that limit.
        binding.cameraFrame.bottomReference = if (controlsVisible) binding.includedStatus.root.top else 0
    }
    
    fun requestPermissionsForMessage(request: PermissionRequest) {
        // Passes the request's permissions and code through the same filtering as the dialog and
        // settings re-requests.
        requestPermissions(request.permissions, request.requestCode)
    }
    
    private fun requestPermissions(permissions: List<String>, requestCode: Int) {
        // Drops permissions that are already granted. For example, with [CAMERA, RECORD_AUDIO]
        // requested and the camera granted, only RECORD_AUDIO goes to the system dialog.
        val permissionsToRequest = permissions
            .filter { permission ->
                ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            }
            .toTypedArray()
        
        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest, requestCode)
        } else {
            // When nothing is left to ask, the view model gets the same result call it would get
            // after a granted system dialog, so callers see one path either way.
            viewModel.onPermissionResult(requestCode)
        }
    }
    
    override fun onAlertCallback(requestCode: Int, data: Bundle?) {
        when (requestCode) {
            CALL_DIALOG_CODE_PERMISSION_DENIED -> {
                // Bundle.getInt returns 0 for a missing key, so rCode is null only when data
                // itself is null.
                val permissions = data?.getStringArray(DIALOG_DATA_PERMISSIONS)
                val rCode = data?.getInt(DIALOG_DATA_REQUEST_CODE)
                if (permissions != null && rCode != null) {
                    requestPermissions(permissions.toList(), rCode)
                } else {
                    viewModel.terminateCall()
                }
            }
            
            CALL_DIALOG_CODE_PERMISSION_DENIED_DO_NOT_ASK -> viewModel.terminateCall()
            
            // The request dialog needs no action here; its button is handled in
            // onAlertButtonClicked.
            CALL_DIALOG_CODE_PERMISSION_REQUEST -> {}
            
            else -> super.onAlertCallback(requestCode, data)
        }
    }
    
    override fun onAlertButtonClicked(requestCode: Int, data: Bundle?) {
        when (requestCode) {
            CALL_DIALOG_CODE_PERMISSION_DENIED -> viewModel.terminateCall()
            
            // The never-ask-again case: the system dialog will not show again, so the user is sent
            // to the app's settings page.
            CALL_DIALOG_CODE_PERMISSION_DENIED_DO_NOT_ASK -> {
                val permissions = data?.getStringArray(DIALOG_DATA_PERMISSIONS)
                val rCode = data?.getInt(DIALOG_DATA_REQUEST_CODE)
                if (permissions != null && rCode != null) {
                    // request go to settings
                    val appSettingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:$packageName")
                    )
                    val b = Bundle()
                    b.putStringArray(DIALOG_DATA_PERMISSIONS, permissions)
                    b.putInt(DIALOG_DATA_REQUEST_CODE, rCode)
                    // Kept in the view model rather than in an activity field, so it survives
                    // recreation of the activity during the trip to settings. onActivityResult
                    // reads it and clears it.
                    viewModel.activityResultData = b
                    // Started for a result so that onActivityResult can check the permissions
                    // again when the user comes back.
                    startActivityForResult(appSettingsIntent, SETTINGS_REQUEST_CODE)
                } else {
                    viewModel.terminateCall()
                }
                
            }
            
            // the recording's confirmations (RecordingClickListener, CallRecordStatus's stop button)
            11 -> viewModel.startRecording()
            12 -> viewModel.stopRecording()
            
            // Opens the settings page without waiting for a result, ends the call and closes the
            // screen, so nothing is requested again afterwards.
            CALL_DIALOG_CODE_PERMISSION_REQUEST -> {
                val appSettingsIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:$packageName")
                )
                startActivity(appSettingsIntent)
                viewModel.terminateCall()
                finish()
            }
            
            else -> super.onAlertButtonClicked(requestCode, data)
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        
        when (requestCode) {
            SETTINGS_REQUEST_CODE -> {
                val bd = viewModel.activityResultData
                // Cleared right after reading, so a later settings result cannot replay an old
                // request.
                viewModel.activityResultData = null
                val permissions = bd?.getStringArray(DIALOG_DATA_PERMISSIONS)
                val rCode = bd?.getInt(DIALOG_DATA_REQUEST_CODE)
                if (permissions != null && rCode != null) {
                    // If the user granted the permissions in settings, requestPermissions finds
                    // nothing to ask and reports the result at once. Otherwise the system dialog
                    // or the denial dialogs run again.
                    requestPermissions(permissions.toList(), rCode)
                } else {
                    viewModel.terminateCall()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
    
    override fun onBackPressed() {
        // if active call, minimize to picture-in-picture
        if (viewModel.hasActiveCall()) {
            // May finish the screen when picture-in-picture is unsupported.
            enterPictureInPicture()
        } else {
            super.onBackPressed()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw under a transparent status bar. CallWindowInsetsListener then
        // supplies topInset, so content can keep clear of the bar.
        window.apply {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            
            //transparent status bar
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        
        // Must come before binding.setViewModel, the receivers and every observer below, since all
        // of them read viewModel.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CallViewModel::class.java)
        
        binding = DataBindingUtil.setContentView(this, R.layout.activity_call)
        binding.setViewModel(viewModel)
        
        // Created before the touch listener is attached, so touches on the root reach it from the
        // first event.
        gestureDetector = GestureDetector(this, gestureListener)
        binding.rootLayout.setOnTouchListener(onSwipeTouchListener)
        
        // The window's insets, the camera frame between the top panel and the controls, the participants sheet
        binding.rootLayout.setOnApplyWindowInsetsListener(CallWindowInsetsListener(this))
        binding.includedOverlay.root.addOnLayoutChangeListener(CameraFrameLayoutListener(this))
        binding.includedStatus.root.addOnLayoutChangeListener(ControlsLayoutListener(this))
        BottomSheetBehavior.from(binding.localVideoContainer).addBottomSheetCallback(ParticipantSheetCallback(this))
        
        viewModel.stopEvent.observe(this, Observer {
            // The whole call UI is hidden when the call stops and shown again by inCallEvent.
            binding.rootLayout.visibility = View.INVISIBLE
        })
        
        viewModel.inCallEvent.observe(this, Observer {
            binding.rootLayout.visibility = View.VISIBLE
        })
        
        viewModel.speakerEvent.observe(this, Observer {
            // Toggles rather than sets, so each event flips the current state and two events
            // restore it. The microphone toggle below works the same way.
            audioManager.value.apply {
                isSpeakerphoneOn = !isSpeakerphoneOn
            }
        })
        viewModel.muteEvent.observe(this, Observer {
            audioManager.value.apply {
                isMicrophoneMute = !isMicrophoneMute
            }
        })
        
        viewModel.permissionRequests.observe(this, PermissionRequestObserver(this))
        viewModel.finishEvent.observe(this, FinishObserver(this))
        viewModel.participants.observe(this, ParticipantCountObserver(this))
        viewModel.callService.localParticipantLiveData.observe(this, ViewModelRefreshObserver(this))
        viewModel.remoteVideoVisible.observe(this, Observer<Boolean> {
            // GONE rather than INVISIBLE, so a hidden video view takes no layout space. The local
            // view follows the same rule.
            binding.remoteVideoView.visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.localVideoVisible.observe(this, Observer<Boolean> {
            binding.localVideoView.visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.message.observe(this, Observer<UiMessage> { showUiMessage(it) })
        // the top panel's record button (its start_record) asks to record the call
        binding.includedOverlay.endCallButton.setOnClickListener(RecordingClickListener(this))
        
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver can fire right after
        // registration with the current plug state.
        registerReceiver(headsetPlugReceiver, filter)
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A connect routes audio to Bluetooth. A disconnect asks for DEVICE_PREVIOUS, the
            // device in use before Bluetooth, instead of choosing one here.
            bluetoothDeviceManager.onBluetoothChangeListener = { bluetoothConnected ->
                val deviceName = if (bluetoothConnected) {
                    DEVICE_BLUETOOTH
                } else {
                    DEVICE_PREVIOUS
                }
                viewModel.changeAudioDevice(deviceName)
            }
            // The callback is kept in a field so onDestroy can unregister the same instance.
            audioDeviceCallback = BluetoothAudioDeviceCallback(bluetoothDeviceManager)
            bluetoothDeviceManager.audioManager.registerAudioDeviceCallback(
                audioDeviceCallback,
                null
            )
        } else {
            // Before API 23 there is no device callback, so the device is picked once here. Checks
            // run in order: Bluetooth, then wired headset, then media type. For example, a voice
            // call with nothing attached gets the earpiece, and a video call gets the speaker.
            val device = when {
                audioManager.value.isBluetoothA2dpOn -> DEVICE_BLUETOOTH
                audioManager.value.isWiredHeadsetOn -> DEVICE_HEADSET
                mediaType == RtcMediaType.VIDEO -> DEVICE_BUILT_IN_SPEAKER
                else -> DEVICE_BUILT_IN_EARPIECE
            }
            viewModel.changeAudioDevice(device)
        }
        
        // The bind below is undone in onDestroy.
        CallOngoingService.starter.start(this, callStatus, mediaType, userIds, intent!!.getStringExtra(EXTRA_GROUP_JID))
        // BIND_AUTO_CREATE creates the service if needed. serviceConnection then fills
        // ongoingCallService and starts the elapsed-time display.
        bindService(Intent(this, CallOngoingService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE)
        
        // the shown participant's video and screen, the local video's mirror, the avatar, the call on, the invite screen, the camera's permission
        viewModel.callService.localParticipantLiveData.observe(this, ParticipantTrackObserver(this))
        viewModel.callService.localParticipantLiveData.observe(this, VideoTrackObserver(this))
        viewModel.localVideoMirrored.observe(this, MirrorObserver(this))
        viewModel.avatarDisplayState.observe(this, AvatarObserver(this))
        viewModel.ongoingCallEvent.observe(this, OngoingNotificationObserver(this))
        viewModel.inviteEvent.observe(this, InviteObserver(this))
        viewModel.micPermissionEvent.observe(this, MicPermissionObserver(this))
        // the participants sheet's icon invites more people
        binding.includedControls.root.findViewById<View>(R.id.participant_icon).setOnClickListener(CallClickListener(this))

        // Called last, after every observer, receiver and the service are in place, so the first
        // emissions reach the views.
        viewModel.start()
    }
    
    /** The video shown large (the shown participant's), and the screen shared. */
    private var boundTrack: VideoTrack? = null
    var remoteVideoTrack: VideoTrack? = null
    /**
     * Read through the view model's RTC service on each access; this screen keeps no copy.
     */
    val localVideoTrack: VideoTrack? get() = viewModel.callService.rtcService.localParticipantManager.localVideoTrack

    /**
     * Detaches the previously bound track from the large view before attaching the new one, so the
     * view never gets frames from two tracks. Passing null only clears the view. Passing the same
     * track again removes its sink and adds it back.
     */
    fun bindRemoteTrack(track: VideoTrack?) {
        unbindTrack(boundTrack, binding.remoteVideoView)
        track?.addSink(binding.remoteVideoView)
        boundTrack = track
    }

    /**
     * A null track does nothing.
     */
    fun unbindTrack(track: VideoTrack?, view: VideoTextureView) {
        track?.removeSink(view)
    }

    /** The participants sheet's invite icon (CallClickListener): the invite screen. */
    fun onViewClicked() {
        // Emits on inviteEvent, which InviteObserver turns into the invite screen. Setting value
        // must happen on the main thread.
        viewModel.inviteEvent.value = Unit
    }

    override fun onDestroy() {
        // Clears the listener first, so no Bluetooth change can reach the view model while the
        // callback is being unregistered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothDeviceManager.onBluetoothChangeListener = null
            audioDeviceCallback?.let { bluetoothDeviceManager.audioManager.unregisterAudioDeviceCallback(it) }
            audioDeviceCallback = null
        }
        unregisterReceiver(headsetPlugReceiver)
        // Undoes the bind from onCreate. The started service is not stopped here.
        unbindService(serviceConnection)
        
        super.onDestroy()
    }
    
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys control ringing only for incoming calls; otherwise they return false. Keys
        // other than the two volume keys go to the default handling.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (!viewModel.callStatus.isIncomingCall()) {
                    return false
                }
                val service = viewModel.callService
                // Volume up only turns a silent ring back on. For example, NONE becomes RING and
                // the key is consumed, while RING stays as it is and the key is not consumed.
                val state = if (service.ringState.value == RingState.NONE) RingState.RING else null
                if (state != null) {
                    service.ringState.value = state
                }
                return state != null
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (!viewModel.callStatus.isIncomingCall()) {
                    return false
                }
                val service = viewModel.callService
                // Volume down silences a ringing call (RING to NONE) and consumes the key; in any
                // other ring state it does nothing.
                if (service.ringState.value == RingState.RING) {
                    service.ringState.value = RingState.NONE
                    return true
                }
                return false
            }
        }
        
        return super.onKeyDown(keyCode, event)
    }
    
    override fun onPause() {
        // Gives the volume keys back to the default stream while the screen is not in the
        // foreground; onResume points them at the voice call stream.
        volumeControlStream = AudioManager.USE_DEFAULT_STREAM_TYPE
        super.onPause()
    }
    
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean,
                                               newConfig: Configuration) {
        // Every switch into or out of picture-in-picture refreshes the controls and remote video
        // visibility from the service's current state.
        viewModel.callControls.refreshState()
        viewModel.remoteVideoVisible.value = viewModel.callService.videoEnabled.get()
        // update applies the copy atomically, so only the PiP flag changes in the recording state.
        viewModel.callRecordState.update { it.copy(isInPiPMode = isInPictureInPictureMode) }
        if (isInPictureInPictureMode) {
            // The small window shows no local preview. On return, the preview reappears only if
            // video is still on.
            viewModel.localVideoVisible.value = false
        } else {
            viewModel.localVideoVisible.value = viewModel.callService.isVideoOn()
        }
    }
    
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        
        
        // An empty grantResults, from an interrupted request, contains no DENIED. It falls through
        // to onPermissionResult like a full grant.
        if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
            // Recomputed from the current grant state, since the results can mix granted and
            // denied permissions.
            val permissionsToRequest = permissions
                .filter { permission ->
                    ContextCompat.checkSelfPermission(
                        this,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                }
                .toTypedArray()
            
            var shouldRequest: String? = null
            // The first still-ungranted permission with a rationale decides which dialog shows.
            for (permission in permissionsToRequest) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permission
                    )
                ) {
                    shouldRequest = permission
                    break
                }
            }
            
            //request permission with rationale
            if (shouldRequest != null) {
                // Only the microphone and the camera have rationale messages. Both use
                // CALL_DIALOG_CODE_PERMISSION_DENIED, with the permissions and request code in the
                // extras for the re-request.
                val m = when (shouldRequest) {
                    Manifest.permission.RECORD_AUDIO -> UiMessage.Builder(
                        CALL_DIALOG_CODE_PERMISSION_DENIED,
                        R.string.join_android_call_permission_microphone_deny,
                        UiMessage.Priority.HIGH
                    )
                    
                    Manifest.permission.CAMERA -> UiMessage.Builder(
                        CALL_DIALOG_CODE_PERMISSION_DENIED,
                        R.string.join_android_call_permission_camera_deny,
                        UiMessage.Priority.HIGH
                    )
                    else -> null
                }
                
                m?.apply {
                    extras = Bundle().apply {
                        putStringArray(DIALOG_DATA_PERMISSIONS, permissionsToRequest)
                        putInt(DIALOG_DATA_REQUEST_CODE, requestCode)
                    }
                    
                    positiveButtonResId = R.string.join_android_call_permission_dialog_deny
                    negativeButtonResId = R.string.join_android_call_permission_dialog_cancel
                }
                
                // With no message, for example a rationale for some other permission, this returns
                // with no dialog and no call to onPermissionResult.
                showUiMessage(m?.build() ?: return)
                
                return
            }
            
            //request go to settings
            
            val m = if (permissionsToRequest.contains(Manifest.permission.RECORD_AUDIO)) {
                // No permission showed a rationale, which after a denial means the user chose not
                // to be asked again. The microphone is checked before the camera, so with both
                // denied the microphone message shows.
                UiMessage.Builder(
                    CALL_DIALOG_CODE_PERMISSION_DENIED_DO_NOT_ASK,
                    R.string.join_android_call_permission_microphone_deny_dont_ask,
                    UiMessage.Priority.HIGH
                )
            } else {
                if (permissionsToRequest.contains(Manifest.permission.CAMERA)) {
                    UiMessage.Builder(
                        CALL_DIALOG_CODE_PERMISSION_DENIED_DO_NOT_ASK,
                        R.string.join_android_call_permission_camera_deny_dont_ask,
                        UiMessage.Priority.HIGH
                    )
                } else null
            }
            
            m?.apply {
                extras = Bundle().apply {
                    putStringArray(DIALOG_DATA_PERMISSIONS, permissionsToRequest)
                    putInt(DIALOG_DATA_REQUEST_CODE, requestCode)
                }
                
                // The positive button leads to the settings flow in onAlertButtonClicked.
                positiveButtonResId = R.string.join_android_call_permission_dialog_settings
                negativeButtonResId = R.string.join_android_call_permission_dialog_cancel
            }
            
            // As in the rationale branch, other permissions end here with no dialog and no result.
            showUiMessage(m?.build() ?: return)
            
            return
        }
        
        // Only reached when nothing was denied.
        viewModel.onPermissionResult(requestCode)
    }
    
    override fun onResume() {
        super.onResume()
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
    }
    
    override fun onStart() {
        super.onStart()
        // Wakes the screen and keeps it on only while the screen is visible; onStop clears both
        // flags.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    
    override fun onStop() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        super.onStop()
    }
    
    override fun onUserLeaveHint() {
        // Leaving the app during an active call minimizes it, the same as the back key.
        if (viewModel.hasActiveCall()) {
            enterPictureInPicture()
        }
    }
    
    override fun getAlertIdentifier(message: UiMessage): Int {
        // The call's messages carry their code where other messages carry a title.
        return when (message.titleResId) {
            CALL_DIALOG_CODE_PERMISSION_DENIED,
            CALL_DIALOG_CODE_PERMISSION_DENIED_DO_NOT_ASK,
            CALL_DIALOG_CODE_PERMISSION_REQUEST, 11, 12 -> message.titleResId
            
            else -> {
                super.getAlertIdentifier(message)
                -1
            }
        }
    }
    
    /**
     * Lets the activity observe the bound service's elapsed-time text for as long as the activity
     * lives.
     */
    private val serviceConnection = object : ServiceConnection {
        
        override fun onServiceConnected(className: ComponentName?,
                                        service: IBinder?) {
            // The cast assumes an in-process bind that returns CallOngoingService.LocalBinder.
            ongoingCallService = (service as CallOngoingService.LocalBinder).getService()
            // The observer is tied to this activity's lifecycle. Each value goes to a new
            // ElapsedTimeObserver, and none once the call status has ended.
            ongoingCallService.text.observe(this@CallActivity, Observer<String> {
                if (!viewModel.callStatus.isEnded()) {
                    ElapsedTimeObserver(this@CallActivity).onChanged(it)
                }
            })
            serviceBound = true
        }
        
        override fun onServiceDisconnected(name: ComponentName?) {
            serviceBound = false
        }
    }
    
    /**
     * Single-callee entry points: each wraps one user id in a list, marks the call as CALLING and
     * leaves the group id null.
     */
    public object CallLauncher {
        
        @JvmStatic
        public fun startVideoCall(context: Context, userId: String) {
            context.startActivity(
                createIntent(context,
                             JoinCallStatus.CALLING,
                             RtcMediaType.VIDEO,
                             userId)
            )
        }
        
        @JvmStatic
        public fun startVoiceCall(context: Context, userId: String) {
            context.startActivity(
                createIntent(context,
                             JoinCallStatus.CALLING,
                             RtcMediaType.AUDIO,
                             userId)
            )
        }
        
        /**
         * Same intent as the companion's createIntent, for exactly one remote user.
         */
        public fun createIntent(context: Context,
                                status: JoinCallStatus,
                                mediaType: RtcMediaType,
                                userId: String): Intent = CallActivity.createIntent(context, status, mediaType, listOf(userId))
    }
    
    
    public companion object {
        
        /**
         * The dialog codes also serve as the message titleResId and the alert identifier in
         * getAlertIdentifier, next to 11 and 12 for recording, so a new code must avoid 1, 2, 10,
         * 11 and 12.
         */
        private const val CALL_DIALOG_CODE_PERMISSION_DENIED = 1
        private const val CALL_DIALOG_CODE_PERMISSION_DENIED_DO_NOT_ASK = 2
        private const val CALL_DIALOG_CODE_PERMISSION_REQUEST = 10
        /**
         * Bundle keys shared by the dialog extras and activityResultData, so every path that
         * re-requests reads them the same way.
         */
        private const val DIALOG_DATA_PERMISSIONS = "PERMISSIONS"
        private const val DIALOG_DATA_REQUEST_CODE = "REQUEST_CODE"
        /**
         * Only onActivityResult's settings branch uses this code; other codes go to the base
         * class.
         */
        private const val SETTINGS_REQUEST_CODE = 3
        
        /**
         * Written by createIntent and read by the callStatus, mediaType and userIds getters and by
         * onCreate.
         */
        const val EXTRA_CALL_TYPE = "EXTRA_CALL_TYPE"
        const val EXTRA_CALL_STATE = "EXTRA_CALL_STATE"
        const val EXTRA_USER_ID = "EXTRA_USER_ID"
        const val EXTRA_GROUP_JID = "EXTRA_GROUP_JID"
        /**
         * Added only by startAudioCallWithCallId; createIntent does not set it.
         */
        const val EXTRA_CALL_ID = "EXTRA_CALL_ID"
        
        /**
         * Device names passed to viewModel.changeAudioDevice, chosen from headset, Bluetooth,
         * media type or the previous device.
         */
        private const val DEVICE_HEADSET = "DEVICE_HEADSET"
        private const val DEVICE_BLUETOOTH = "DEVICE_BLUETOOTH"
        private const val DEVICE_PREVIOUS = "DEVICE_PREVIOUS"
        private const val DEVICE_BUILT_IN_SPEAKER = "DEVICE_BUILT_IN_SPEAKER"
        private const val DEVICE_BUILT_IN_EARPIECE = "DEVICE_BUILT_IN_EARPIECE"
        
        /** Calls the given people (in the given group, if any), as the call invite screen starts a call. */
        fun startAudio(context: Context, userIds: List<String>, groupId: String?) =
            context.startActivity(createIntent(context, JoinCallStatus.CALLING, RtcMediaType.AUDIO, userIds, groupId))
        
        /**
         * Same as startAudio, with video as the media type.
         */
        fun startVideo(context: Context, userIds: List<String>, groupId: String?) =
            context.startActivity(createIntent(context, JoinCallStatus.CALLING, RtcMediaType.VIDEO, userIds, groupId))
        
        /** Calls the given people, as the user screens, the call history and the call details start a call. */
        fun startAudioCall(context: Context, users: List<String>, groupId: String?) = startAudio(context, users, groupId)
        
        /**
         * Same as startVideo; it only forwards its arguments.
         */
        fun startVideoCall(context: Context, users: List<String>, groupId: String?) = startVideo(context, users, groupId)
        
        /** Joins the call [callId] (an ongoing group call) with audio. */
        fun startAudioCallWithCallId(context: Context, users: List<String>, callId: String) =
            context.startActivity(createIntent(context, JoinCallStatus.CALLING, RtcMediaType.AUDIO, users).putExtra(EXTRA_CALL_ID, callId))
        
        /**
         * Sets every extra that the getters, onCreate and the injector's providers read.
         */
        fun createIntent(
            context: Context,
            callType: JoinCallStatus,
            mediaType: RtcMediaType,
            remoteTenants: List<String>,
            callToGroupId: String? = null
        ): Intent = Intent(context, CallActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(EXTRA_CALL_TYPE, mediaType)
            .putExtra(EXTRA_CALL_STATE, callType)
            .putStringArrayListExtra(EXTRA_USER_ID, ArrayList(remoteTenants))
            .putExtra(EXTRA_GROUP_JID, callToGroupId)
    }
}
