package jp.co.prirevia.join.presentation.call.ongoing

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.glide.transform.ImageSource
import app.ui.util.hasPermission
import app.mivalia.Participant
import allevia.AlleViaViewModel
import app.call.ongoing.CallControlsState
import app.messages.UiMessageFactory
import app.mivalia.PermissionRequest
import com.twilio.video.VideoTrack
import jp.co.prirevia.join.R
import livedata.SingleLiveEvent
import logging.Logger
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RingState
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.launch
import app.call.ongoing.CallDurationUpdater
import callrecord.CallRecordUiState
import java.time.Instant
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import jp.co.prirevia.join.domain.model.call.CallRecording
import jp.co.prirevia.join.domain.model.call.CallRecordingStatus
import jp.co.prirevia.join.presentation.call.record.CallRecordUiStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import result.Result2

class CallViewModel(
    private val initialCallType: RtcMediaType,
    private val initialCallState: JoinCallStatus,
    val userIds: List<String>,
    private val callId: String?,
    private val groupJid: String?,
    val maxParticipants: Int,
    val callRepository: CallRepository,
    val callService: CallApplicationService,
    private val userSessionService: UserSessionApplicationService,
    private val messageBuilder: UiMessageFactory,
    private val logger: Logger
) : ViewModel() {

    init {
        // Make sure to clear the data if the call is done (and take the call repository's events)
        callService.registerListener()
    }

    /** State attributes: the status the screen shows (the call service's, else the one the screen was opened with) */
    var callStatus: JoinCallStatus = callService.callStatus.value ?: initialCallState
    var hasRequestedPermission = false
    var savedState: Bundle? = null
    var lastCallStatus: JoinCallStatus? = null
    var activityResultData: Bundle? = null

    /** LiveData and LiveEvents */
    val permissionRequests = SingleLiveEvent<PermissionRequest>()
    val inCallEvent = SingleLiveEvent<Unit>()
    val message = SingleLiveEvent<UiMessage>()
    /**
     * Video calls start with the speaker on; voice calls start on the earpiece.
     */
    val isSpeakerOn = MutableLiveData(initialCallType == RtcMediaType.VIDEO)
    val audioDevice = MutableLiveData("DEVICE_BUILT_IN_EARPIECE")
    val audioDeviceName: LiveData<String> = audioDevice
    private val previousDevice = MutableLiveData("DEVICE_BUILT_IN_EARPIECE")
    val remoteVideoVisible = MutableLiveData<Boolean>()
    val localVideoVisible = MutableLiveData<Boolean>()

    /** Helper events */
    val muteEvent = SingleLiveEvent<Boolean>()
    val speakerEvent = SingleLiveEvent<Boolean>()
    val finishEvent = SingleLiveEvent<Unit>()
    /** The top panel's record button. */
    val recordingEvents = SingleLiveEvent<Unit>()
    val stopEvent = SingleLiveEvent<Unit>()

    /** UI model */
    val title = MutableLiveData<String>()
    /** The call's group (its room; none for a call with people): the invite screen lists its members, the ongoing call's notification reopens the call in it. */
    val roomName: String? get() = callService.callData?.groupJid ?: groupJid
    @JvmField var callControls = CallControlsState(initialCallType, { callStatus },
        {
            // The callback receives a mute flag, so it is inverted to get the enable state for the
            // local stream.
            val enable = !it
            callService.updateMediaState(enable, null)
            muteEvent.value = it
        },
        { callService.isVideoOn() }, { false }, { false }, { })

    /** The call's participants, as the call repository holds them (the participant list and the details read them). */
    val participants: LiveData<List<Participant>> get() = callRepository.participantsState
    val groupChat get() = callRepository.callInfoState
    val callStatusLive get() = callService.callStatus
    val callMetadata get() = callRepository.mediaTypeState
    val displayTitle get() = callRepository.callTitleState
    val localTwilioId get() = callRepository.selfParticipantIdState
    val primaryParticipantState = MutableLiveData<Participant?>()
    val alleVia = AlleViaViewModel(maxParticipants)
    val avatarDisplayState = MutableLiveData<ImageSource?>()

    /** The screen's observers of app/call/ongoing: the call on (its notification), the invite screen, the camera's permission, the local video's mirror. */
    val ongoingCallEvent = SingleLiveEvent<Unit>()
    val inviteEvent = SingleLiveEvent<Unit>()
    val micPermissionEvent = SingleLiveEvent<Unit>()
    /** The local video is the front camera's (the capturer opens it first), shown as a mirror shows it. */
    val localVideoMirrored = MutableLiveData(true)

    /** A participant's video track changed (the participant shown): the call's participants hold it. */
    fun onTrackChange(identity: String, videoTrack: VideoTrack?) = callRepository.setParticipantVideoTrack(identity, videoTrack)

    /** The shown participant's video or screen changed: the controls follow. */
    fun updateConnectedState() = callControls.refreshState()

    private val callStatusObserver = Observer<JoinCallStatus?> { callStatus ->
        logger.log("CVM: Received call status: $callStatus")
        // A null status is ignored, and so is a repeat of the last handled status.
        when {
            callStatus == null -> {
            }
            callStatus != lastCallStatus -> {
                // STOP_NOW is not stored in lastCallStatus, so every STOP_NOW that arrives fires
                // stopEvent again.
                if (callStatus == JoinCallStatus.STOP_NOW) {
                    stopEvent.value = Unit
                } else {
                    lastCallStatus = callStatus
                    updateCallStatus(callStatus)
                    if (this.callStatus.isEnded() || this.callStatus.isMissed()) {
                        // Ended or missed calls stop after 4000 ms, leaving the final state on
                        // screen for four seconds.
                        Handler(Looper.getMainLooper()).postDelayed({ stopEvent.value = Unit }, 4000)
                    }
                }
            }
        }
    }

    fun onPermissionResult(requestCode: Int) {
        when (requestCode) {
            1 ->
                viewModelScope.launch {
                    // Only the part before the first "@" of each id is passed; an id without "@" is
                    // passed whole.
                    callService.startCall(userIds.map { it.split("@")[0] }, initialCallType, title.value, null, callId, groupJid)
                }
            2 ->
                viewModelScope.launch {
                    callService.acceptCall()
                }
        }
    }

    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so the observer must be removed here.
        callService.callStatus.removeObserver(callStatusObserver)
        callService.recordingLiveData.removeObserver(recordingObserver)
        recordingTimer?.shutdown()
    }

    fun start() {
        viewModelScope.launch {
            // The status is applied before observing; observeForever then delivers the
            // current value at once.
            updateCallStatus(callStatus)
            callService.callStatus.observeForever(callStatusObserver)
            callService.recordingLiveData.observeForever(recordingObserver)

            // Permissions are requested only for outgoing calls; request code 1 leads to startCall
            // and code 2 to acceptCall.
            if (initialCallState == JoinCallStatus.CALLING) {
                val perms = if (initialCallType == RtcMediaType.VIDEO) {
                    listOf(
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                    )
                } else {
                    listOf(Manifest.permission.RECORD_AUDIO)
                }
                permissionRequests.value = PermissionRequest(
                    1,
                    perms
                )
            }
        }
    }

    /** The answer button: asks for the call's permissions, and their result (request code 2) accepts the call. */
    fun requestPermissions() {
        permissionRequests.value = PermissionRequest(2,
            if (initialCallType == RtcMediaType.VIDEO) listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            else listOf(Manifest.permission.RECORD_AUDIO))
    }

    fun toggleVideo() {
        val videoOn = !callService.isVideoOn()
        callService.rtcService.enableVideo(videoOn)
        // the camera could not be opened: without its permission the screen asks for it in the settings; with it (a device with no camera) the camera stays off
        if (videoOn && callService.rtcService.localParticipantManager.localVideoTrack == null) {
            if (!callService.rtcService.context.hasPermission(Manifest.permission.CAMERA))
                micPermissionEvent.value = Unit
            return
        }
        callService.updateMediaState(null, videoOn)
        callControls.refreshState()
    }

    /** The speaker control: the speaker on, or back to the device before it. */
    fun selectAudioRoute() = setSpeakerOn(isSpeakerOn.value != true)

    /** Calls a participant who left or did not answer again (the phone icon of their row). */
    fun callUser(participantId: String) {
        viewModelScope.launch { callRepository.inviteParticipants(listOf(participantId)) }
    }

    /** The participant the call's details show large: the dominant speaker, else the first other participant. */
    fun updatePrimaryParticipant() {
        val others = participants.value.orEmpty().filter { it.twilioId != localTwilioId.value }
        primaryParticipantState.value = others.firstOrNull { it.isDominant } ?: others.firstOrNull()
        avatarDisplayState.value = primaryParticipantState.value?.let { ImageSource(it.avatarUrl, R.drawable.contact_avatar) }
    }

    fun hasActiveCall(): Boolean {
        return callStatus.isOngoingCall() || callStatus.isCalling() || callStatus.isIncomingCall()
    }

    /**
     * Checks run in this order; if none matches, nothing is done.
     */
    fun terminateCall() {
        viewModelScope.launch {
            when {
                callStatus.isOngoingCall() -> callService.leaveCall()
                callStatus.isIncomingCall() -> callService.rejectCall()
                callStatus.isCalling() -> callService.cancelCall()
            }
        }
    }

    fun onSpeakerButtonClicked() {
        when {
            // With local video on, the button turns the speaker off; otherwise it turns the
            // speaker on if a route is available.
            callService.isVideoOn() -> setSpeakerOn(false)
            else -> setSpeakerOn(true)
        }
    }

    fun setSpeakerOn(isSpeakerOn: Boolean) {
        changeAudioDevice(if (isSpeakerOn) "DEVICE_BUILT_IN_SPEAKER" else "DEVICE_PREVIOUS")
        callControls.refreshState()
        speakerEvent.value = isSpeakerOn
    }

    fun changeAudioDevice(newDevice: String, force: Boolean = false) {
        val previousDevice = previousDevice.value
        val currentDevice = audioDevice.value
        // From the earpiece, an unforced speaker request switches to the speaker; from a headset
        // or Bluetooth it keeps the current device; a forced request always picks the speaker.
        val nextDevice = when {
            currentDevice == "DEVICE_BUILT_IN_EARPIECE" && newDevice == "DEVICE_BUILT_IN_SPEAKER" &&
                    !force -> newDevice
            (currentDevice == "DEVICE_HEADSET" || currentDevice == "DEVICE_BLUETOOTH") &&
                    newDevice == "DEVICE_BUILT_IN_SPEAKER" && !force -> currentDevice
            force && newDevice == "DEVICE_BUILT_IN_SPEAKER" -> newDevice
            newDevice == "DEVICE_PREVIOUS" -> previousDevice
            else -> newDevice
        }
        // Swapping devices keeps toggles reversible: earpiece → forced speaker stores earpiece,
        // and DEVICE_PREVIOUS then returns to the earpiece.
        this.previousDevice.value = currentDevice
        audioDevice.value = nextDevice
        val isEnabled = audioDevice.value == "DEVICE_BUILT_IN_SPEAKER"
        isSpeakerOn.value = isEnabled
        // the speaker control's selected state (the controls' binding reads it as muteIndicatorVisible)
        callControls.muteIndicatorVisible.set(isEnabled)
    }

    fun updateCallStatus(callStatus: JoinCallStatus) {
        // These side effects run only on a real status change, but the ring state below is
        // recomputed on every call.
        if (callStatus != this.callStatus) {
            if (callStatus == JoinCallStatus.IN_CALL) {
                inCallEvent.value = Unit
                ongoingCallEvent.value = Unit
            }
            this.callStatus = callStatus
            callControls.muteIndicatorVisible.set(isSpeakerOn.value ?: false)
        }
        callRecordState.update { it.copy(callStatus = this.callStatus) }

        val isSpeakerOn = isSpeakerOn.value ?: false

        val ringState = when {
            this.callStatus.isIncomingCall() -> RingState.RING
            isSpeakerOn && this.callStatus.isCalling() -> RingState.CALLING_SPEAKER
            this.callStatus.isCalling() -> RingState.CALLING
            isSpeakerOn && this.callStatus.isEnded() -> RingState.END_SPEAKER
            this.callStatus.isEnded() -> RingState.END
            else -> RingState.NONE
        }
        // Writing only on change avoids dispatching the same ring state twice.
        if (callService.ringState.value != ringState) {
            callService.ringState.value = ringState
        }
        callControls.refreshState()
    }

    // region the call's recording: the top panel's record button and status (CallRecordStatus)
    /** The recording's state as the call screen shows it, its time counted by CallDurationUpdater */
    val callRecordState = MutableStateFlow(CallRecordUiState())
    val uiStateFlow: StateFlow<CallRecordUiState> get() = callRecordState
    /** This user in the call (their screen share), as the picture-in-picture screen (PiPScreen) shows it */
    val localUser get() = callService.currentUserLiveData
    private var recordingTimer: ScheduledExecutorService? = null

    /** A confirmation (the recording's start and stop): [code] comes back to the screen's onAlertButtonClicked. */
    fun showMessage(code: Int, description: Int, title: Int, positiveLabel: Int, negativeLabel: Int) {
        message.value = UiMessage(code, description, UiMessage.Priority.HIGH, positiveLabel, null, negativeLabel, true, null, null)
    }

    fun startRecording() {
        callRecordState.update { it.copy(callRecordUiStatus = CallRecordUiStatus.LOADING) }
        viewModelScope.launch {
            val result = callRepository.startCallRecording(callService.callData?.id)
            if (result is Result2.Success) {
                // the server's recording names no user: this user started it
                val self = participants.value?.find { it.twilioId == localTwilioId.value }
                callService.recordingLiveData.value = result.data.copy(userId = self?.userId)
            } else {
                callRecordState.update { it.copy(callRecordUiStatus = CallRecordUiStatus.NONE) }
                message.value = messageBuilder.createErrorMessage((result as? Result2.Error)?.errorCode ?: -1)
            }
        }
    }

    fun stopRecording() {
        val recording = callService.recordingLiveData.value ?: return
        callRecordState.update { it.copy(callRecordUiStatus = CallRecordUiStatus.SAVING) }
        viewModelScope.launch {
            val result = callRepository.stopCallRecording(recording.callId, recording.id)
            callService.recordingLiveData.value = (result as? Result2.Success)?.data ?: recording
            if (result !is Result2.Success) {
                message.value = messageBuilder.createErrorMessage((result as? Result2.Error)?.errorCode ?: -1)
            }
        }
    }

    /** The call's recording (started here, or by another participant: the call's message 6) as the screen shows it. */
    private val recordingObserver = Observer<CallRecording?> { recording ->
        val status = when (recording?.status) {
            CallRecordingStatus.IN_PROGRESS -> CallRecordUiStatus.RECORDING
            CallRecordingStatus.ENDED, CallRecordingStatus.PROCESSING -> CallRecordUiStatus.SAVING
            else -> CallRecordUiStatus.NONE
        }
        val recorder = participants.value?.find { it.userId == recording?.userId }
        callRecordState.update {
            it.copy(callRecordUiStatus = status, recorder = recorder, isRecorder = recorder != null && recorder.twilioId == localTwilioId.value)
        }
        recordingTimer?.shutdown()
        recordingTimer = null
        if (status == CallRecordUiStatus.RECORDING) {
            val startedAt = try { Instant.parse(recording?.startedAt).toEpochMilli() } catch (e: Exception) { System.currentTimeMillis() }
            recordingTimer = Executors.newSingleThreadScheduledExecutor().apply {
                scheduleAtFixedRate(CallDurationUpdater(startedAt, this@CallViewModel), 0, 1000, TimeUnit.MILLISECONDS)
            }
        }
    }
    // endregion
}
