package jp.co.prirevia.join.presentation.call

import android.Manifest
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.client.android.data.model.User
import app.client.android.feature.domain.service.chat.ChatRepository
import app.client.android.feature.domain.service.contact.ContactService
import app.client.android.feature.presentation.call.CallPresenter
import app.client.android.feature.presentation.call.CallUiState
import app.client.android.feature.presentation.call.PermissionRequest
import app.client.android.feature.presentation.common.BaseViewModel
import livedata.SingleLiveEvent
import logging.Logger
import io.zenlevik.Peer.Browser.MediaStream
import jp.co.prirevia.join.call.CallApplicationService
import jp.co.prirevia.join.call.model.RtcCallStatus
import jp.co.prirevia.join.call.model.RtcMediaType
import jp.co.prirevia.joindatabase.model.Chat
import kotlinx.coroutines.launch
import shared.extensions.common.helpers.addOnPropertyChanged
import shared.extensions.common.helpers.runWithContext

class CallViewModel(
    private val initialCallType: RtcMediaType,
    private val initialCallState: RtcCallStatus,
    private val userId: String,
    private val chatService: ChatRepository,
    private val contactService: ContactService,
    private val callService: CallApplicationService,
    private val logger: Logger
) : BaseViewModel() {

    init {
        // Make sure to clear the data if the call is done
        if (callService.currentCall == null) {
            // Clearing this before the presenter below is built makes a stale status from a
            // finished call fall back to initialCallState.
            callService.callStatusData.value = null
        }
    }

    /** State attributes */
    private val presenter = CallPresenter(callService.callStatus.value ?: initialCallState)
    var hasRequestedPermission = false
    var savedState: Bundle? = null
    var lastCallStatus: RtcCallStatus? = null
    var contact: User? = null
    var chat: Chat? = null

    /** LiveData and LiveEvents */
    val permissionRequests = SingleLiveEvent<PermissionRequest>()
    val inCallEvent = SingleLiveEvent<Unit>()
    val goToChatEvent = SingleLiveEvent<Chat>()
    /**
     * Video calls start with the speaker on; voice calls start on the earpiece.
     */
    val isSpeakerOn = MutableLiveData(initialCallType == RtcMediaType.VIDEO)
    val audioDevice = MutableLiveData("DEVICE_BUILT_IN_EARPIECE")
    val audioDeviceName: LiveData<String> = audioDevice
    private val previousDevice = MutableLiveData("DEVICE_BUILT_IN_EARPIECE")
    val localStream: LiveData<MediaStream?> = callService.remoteStream
    val remoteStream: LiveData<MediaStream?> = callService.localStream

    /** Helper events */
    val muteEvent = SingleLiveEvent<Boolean>()
    val speakerEvent = SingleLiveEvent<Boolean>()
    val finishEvent = SingleLiveEvent<Unit>()
    val stopEvent = SingleLiveEvent<Unit>()

    /** UI model */
    val displayName = callService.displayName
    var uiState = CallUiState(initialCallType, { presenter },
        {
            // The callback receives a mute flag, so it is inverted to get the enable state for the
            // local stream.
            val enable = !it
            callService.setLocalStreamState(enable, null)
        },
        { isSpeaker ->
            changeAudioDevice(if (isSpeaker) "DEVICE_BUILT_IN_SPEAKER" else "DEVICE_PREVIOUS", true)
        }, { contact?.isOnline() ?: false },
        { callService.isLocalVideoOn() }, { callService.isVideoEnabled() })

    private val callStatusObserver = Observer<RtcCallStatus?> { callStatus ->
        logger.log("CVM: Received call status: $callStatus")
        // A null status is ignored, and so is a repeat of the last handled status.
        when {
            callStatus == null -> {
            }
            callStatus != lastCallStatus -> {
                // STOP_NOW is not stored in lastCallStatus, so every STOP_NOW that arrives fires
                // stopEvent again.
                if (callStatus == RtcCallStatus.STOP_NOW) {
                    stopEvent.value = Unit
                } else {
                    lastCallStatus = callStatus
                    updateCallStatus(callStatus)
                    if (presenter.isEnded() || presenter.callStatus == RtcCallStatus.MISSED) {
                        // Ended or missed calls stop after 4000 ms, leaving the final state on
                        // screen for four seconds.
                        Handler().postDelayed({ stopEvent.value = Unit }, 4000)
                    }
                }
            }
        }
    }

    fun onPermissionGranted(requestCode: Int) {
        when (requestCode) {
            1 ->
                launch {
                    runWithContext {
                        // Only the part before the first "@" is passed; a userId without "@" is
                        // passed whole.
                        callService.startCall(userId.split("@")[0], initialCallType)
                    }
                }
            2 ->
                launch {
                    callService.acceptCall()
                }
        }
    }

    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so the observer must be removed here.
        callService.callStatus.removeObserver(callStatusObserver)
    }

    override fun onStarted() {
        launch {
            runWithContext {
                // The first contact whose jid starts with userId is used.
                contactService.getContacts().find { u -> u.jid.startsWith(userId) }
            }?.let {
                callService.displayName.set(it.name)
                callService.displayText.set(it.status)
                uiState.displayText.set(it.status)
                contact = it
            } ?: run {
                val text = callService.displayText.get()
                if (!text.isNullOrEmpty()) {
                    uiState.displayText.set(text)
                }
            }
            // The presenter's status is applied before observing; observeForever then delivers the
            // current value at once.
            updateCallStatus(presenter.callStatus)
            callService.callStatus.observeForever(callStatusObserver)
            callService.videoEnabled.addOnPropertyChanged { _, _ ->
                val videoEnabled = callService.videoEnabled.get()
                if (videoEnabled) {
                    // The video view is shown only when neither local nor remote video is already
                    // visible.
                    if (!callService.isLocalVideoOn() && !uiState.isRemoteVideoVisible.get()) {
                        uiState.showVideo.set(true)
                    }
                }
                uiState.notifyChange()
                muteEvent.postValue(videoEnabled)
            }

            // Permissions are requested only for outgoing calls; request code 1 leads to startCall
            // and code 2 to acceptCall.
            if (initialCallState == RtcCallStatus.CALLING) {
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

    fun hasActiveCall(): Boolean {
        return presenter.isInCall() || presenter.isCalling() || presenter.isRinging()
    }

    /**
     * Checks run in this order; if none matches, nothing is done.
     */
    fun terminateCall() {
        launch {
            when {
                presenter.isInCall() -> callService.leaveCall()
                presenter.isRinging() -> callService.rejectCall()
                presenter.isCalling() -> callService.cancelCall()
            }
        }
    }

    fun onSpeakerButtonClicked() {
        when {
            // With local video on, the button turns the speaker off; otherwise it turns the
            // speaker on if a route is available.
            callService.isLocalVideoOn() -> setSpeakerOn(false)
            callService.audioRoute.isAvailable() -> setSpeakerOn(true)
            else -> finishEvent.value = Unit
        }
    }

    fun setSpeakerOn(isSpeakerOn: Boolean) {
        if (isSpeakerOn) {
            changeAudioDevice("DEVICE_BUILT_IN_SPEAKER")
        }
        callService.setLocalStreamState(null, isSpeakerOn)
        uiState.notifyChange()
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
        uiState.isSpeakerOn.set(isEnabled)
    }

    fun updateCallStatus(callStatus: RtcCallStatus) {
        // These side effects run only on a real status change, but the ring state below is
        // recomputed on every call.
        if (callStatus != presenter.callStatus) {
            if (callStatus == RtcCallStatus.IN_CALL) {
                inCallEvent.value = Unit
            }
            presenter.callStatus = callStatus

            uiState.isStatusChanged.set(true)
            uiState.isVideoEnabled.set(callService.isVideoEnabled())
            uiState.isSpeakerOn.set(isSpeakerOn.value ?: false)
        }

        val isSpeakerOn = isSpeakerOn.value ?: false

        val ringState = when {
            presenter.isRinging() -> RingState.RING
            isSpeakerOn && presenter.isCalling() -> RingState.CALLING_SPEAKER
            presenter.isCalling() -> RingState.CALLING
            isSpeakerOn && presenter.isEnded() -> RingState.END_SPEAKER
            presenter.isEnded() -> RingState.END
            else -> RingState.NONE
        }
        // Writing only on change avoids dispatching the same ring state twice.
        if (callService.ringState.value != ringState) {
            callService.ringState.value = ringState
        }
        uiState.notifyChange()
    }

    fun goToChat() {
        launch {
            // The chat is looked up or created once, then reused.
            if (chat == null) {
                chat = runWithContext {
                    chatService.findChat(userId)
                        ?: chatService.createChat(userId)
                }
            }
            chat?.let {
                goToChatEvent.value = it
            }
        }
    }
}
