/*
 * Coordinates one call's lifecycle between incoming chat messages, the call room controller and
 * the call repository, and exposes the call's state through LiveData for the UI. Outgoing calls go
 * through startCall and incoming ones through processCallMessage type "0", then acceptCall,
 * rejectCall, cancelCall or leaveCall. Room and repository callbacks land in the listener
 * overrides, which move the status along and may end the call through checkIfShouldEndCall. Every
 * ending path reaches cleanup, which clears callData, the timers and the repository's call.
 * callData and callingTimeoutTimer are shared across all paths, and registerListener must run
 * before repository events are expected.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.messages.LiveEvent
import app.ui.TimerScheduler
import app.mivalia.MivaLiaMessage
import com.twilio.video.RemoteParticipant
import com.twilio.video.VideoTrack
import jp.co.prirevia.join.domain.model.call.CallRecording
import jp.co.prirevia.join.domain.model.call.CallRecordingStatus
import jp.co.prirevia.join.domain.model.call.CallStatus
import jp.co.prirevia.join.domain.model.call.CallParticipantStatus
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.ParticipantStatus
import jp.co.prirevia.join.domain.model.call.RingState
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.domain.model.call.UpdateCallBody
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureModel
import jp.co.prirevia.join.presentation.call.utils.CallRoomController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import result.Result2
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext

@Singleton
class CallApplicationService @Inject constructor(
    val rtcService: CallRoomController,
    val callRepository: CallRepository,
    val callHistoryRepository: CallHistoryRepository,
    val logger: Logger
): CoroutineScope, CallRoomController.CallEventListener, CallRepository.CallRepositoryListener {

    /**
     * Computed on each access, so every launch in this class runs on the main thread under
     * coroutineJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    private var coroutineJob = Job()

    val callStatusLiveData = MutableLiveData<JoinCallStatus>(null)
    val ringState = MutableLiveData<RingState>()
    /**
     * Observers get only real status changes, since repeated writes of the same value are filtered
     * out here.
     */
    val callStatus = callStatusLiveData.distinctUntilChanged()
    val localParticipantLiveData = rtcService.remoteParticipantManager.selectedParticipant
    val currentUserLiveData = rtcService.localParticipantManager.state
    var recordingLiveData = MutableLiveData<CallRecording>(null)
    /**
     * Holds the same LiveData object that recordingLiveData held at construction.
     */
    val currentRecordingLiveData = recordingLiveData
    /**
     * Rings for at most 60 s; CallingTimeoutTimerCallback is armed by startCall and by an incoming
     * invite.
     */
    val callingTimeoutTimer = TimerScheduler()

    var stateListener: CallStateListener? = null
    val missedCalls = LiveEvent<MissedCall>()

    /**
     * Null between calls. An invite is accepted only when the status is null, and registerListener
     * clears the status only while this is null.
     */
    var callData: CallData? = null
    val callParticipants = ArrayList<String>()
    val videoEnabled: ObservableBoolean = rtcService.hasRemoteParticipants
    var peerUserId: String = ""

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Clears the repository listener only if it still points to this service, so a listener set
     * elsewhere in the meantime is kept.
     */
    private val listenerRemoval = Runnable { if (callRepository.listener === this) callRepository.listener = null }

    /**
     * Cancels a pending delayed removal from cleanup first; otherwise that removal could
     * unregister this service mid-call.
     */
    fun registerListener() {
        mainHandler.removeCallbacks(listenerRemoval)
        if (callData == null) callStatusLiveData.value = null
        callRepository.listener = this@CallApplicationService
    }

    /** Starts a call to [peerIds] (in the group [groupJid], if any), or joins the ongoing call [callId]. */
    suspend fun startCall(peerIds: List<String>, mediaType: RtcMediaType, title: String?, avatar: String?,
                          callId: String? = null, groupJid: String? = null) {
        logger.v("CAS: start call")

        val enableVideo = mediaType == RtcMediaType.VIDEO
        rtcService.enableVideo(enableVideo)
        setCallStatus(JoinCallStatus.CALLING)
        updateMediaState(true, enableVideo)
        val callResult = withContext(Dispatchers.IO) {
            // peerIds.toList() passes a copy, so later changes to the caller's list do not reach
            // the request.
            startCallResult(callId, peerIds.toList(), mediaType, groupJid)
        }
        val startCall = callResult.data
        val token = startCall?.tokenAuth

        // Connect to the call room once the call has been created
        if (callResult.isSuccessful && startCall != null && token != null) {
            rtcService.connect(token, startCall.id, this@CallApplicationService)
            // If nothing cancels this within 60 000 ms (60 s), the call becomes NO_ANSWER and is
            // cancelled (onCallingTimeout). A participant joining, a participant count change,
            // acceptCall or disconnecting cancels it.
            callingTimeoutTimer.scheduleAction(60000L, CallingTimeoutTimerCallback(this@CallApplicationService))
            callData = CallData(
                id = startCall.id,
                userIds = peerIds,
                isAudioOn = true,
                isVideoOn = enableVideo,
                groupJid = startCall.groupJid
            )
            callHistoryRepository.fetchCallHistory()
        } else {
            logger.e("CAS: On call error: ${callResult.error}")
            val errorModel = callResult.error?.toFailureModel()
            // Error code 11 becomes ALREADY_IN_CALL and 12 becomes USER_BUSY; any other error, or
            // no error model, becomes NO_ANSWER.
            when (errorModel?.errorCode) {
                11 -> setCallStatus(JoinCallStatus.ALREADY_IN_CALL)
                12 -> setCallStatus(JoinCallStatus.USER_BUSY)
                else -> setCallStatus(JoinCallStatus.NO_ANSWER)
            }
            // Even on failure the call is torn down, so the timer, the room and callData are
            // cleared before the next attempt.
            disconnectFromTwilioRoom()
            callHistoryRepository.fetchCallHistory()
        }
    }

    private fun cancelCallingTimeout() = callingTimeoutTimer.cancelTimer()

    /** Accept the incoming call */
    suspend fun acceptCall() {
        logger.v("CAS: API accept call")
        cancelCallingTimeout()
        val call = callData
        if (call == null) cancelCall()
        else {
            withContext(Dispatchers.IO) { callRepository.fetchOngoingCall(call.id) }.also { response ->
                if (response == null) {
                    cancelCall()
                    // also is inline, so this return leaves acceptCall itself and not just the
                    // lambda.
                    return
                }
                val token = response.tokenAuth
                if (token == null) cancelCall()
                else {
                    updateMediaState(true, call.isVideoOn)
                    rtcService.connect(token, response.id, this@CallApplicationService)
                    markCallAccepted(response.id)
                    setCallStatus(JoinCallStatus.IN_CALL)
                }
            }
        }
    }

    /** Leave the current call */
    suspend fun leaveCall(onFailure: (errorCode: Int?) -> Unit = {}) {
        logger.v("CAS: API leave call")
        if (isRecordingOwnerOnCall()) {
            val fetchRecordingResult = fetchRecording() as? Result2.Error
            val errorCode = fetchRecordingResult?.errorCode
            if (fetchRecordingResult != null && errorCode != 37) {
                onFailure(errorCode)
                return
            }
        }

        // the server learns that this user left the call, as rejectCall tells it of a rejected one
        callData?.let { call -> callRepository.getSelfParticipantId(call.id)?.let { withContext(Dispatchers.IO) {
            callRepository.apiClient.updateCallParticipant(call.id, it, UpdateCallBody(CallParticipantStatus.ENDED.value)) } } }
        setCallStatus(JoinCallStatus.ENDED)
        disconnectFromTwilioRoom()
    }

    /**
     * True only when the participant whose userId matches the recording's owner has the local
     * participant's identity as twilioId. A missing recording, participant list or match yields
     * false.
     */
    private fun isRecordingOwnerOnCall(): Boolean {
        val recording = currentRecordingLiveData.value ?: return false
        val participants = callRepository.participantsState.value ?: return false
        return participants
            .find { participant -> participant.userId == recording.userId }
            ?.let { currentUserLiveData.value?.identity == it.twilioId }
            ?: false
    }

    /** Fetch the recording of the current call */
    private suspend fun fetchRecording(): Result2<CallRecording> = run {
        // Without a call or a current recording, no request is made and an empty Error is
        // returned.
        val call = callData ?: return@run Result2.Error()
        val recording = recordingLiveData.value ?: return@run Result2.Error()
        callRepository.getRecording(call.id, recording.id)
    }

    /** Update the audio and video state of the current call */
    fun updateMediaState(audioEnabled: Boolean?, videoEnabled: Boolean?) {
        callData = callData ?: CallData()
        videoEnabled?.let { callData?.isVideoOn = it }
        audioEnabled?.let { callData?.isAudioOn = it }
    }

    fun isVideoOn() = callData?.isVideoOn ?: false

    /** Reject the incoming call */
    suspend fun rejectCall() {
        logger.v("CAS: API reject call")
        // Only the repository is told when callData exists. The status and cleanup still apply
        // without it.
        callData?.let { call -> callRepository.rejectCall(call.id) }
        setCallStatus(JoinCallStatus.REJECTED)
        cleanup()
    }

    /**
     * The server is told of the cancellation only when there is call data; the room is
     * disconnected either way.
     */
    suspend fun cancelCall() {
        logger.v("CAS: API cancel call")
        callData?.let { callRepository.apiClient.updateCall(it.id, UpdateCallBody(CallStatus.CANCELED.value)) }
        setCallStatus(JoinCallStatus.CANCELED)
        disconnectFromTwilioRoom()
    }

    /**
     * The new status is applied by a launched coroutine, not before this returns, so a read of
     * callStatusLiveData right after may still show the old value.
     */
    fun setCallStatus(status: JoinCallStatus) {
        logger.v("CAS: Setting call status: $status")
        launch { withContext(Dispatchers.Main) { updateCallStatus(status) } }
    }

    data class MissedCall(val callId: String, val userId: String, val userName: String)

    interface CallStateListener {
        fun onMuteChanged(isMuted: Boolean)
    }

    interface CallEndListener {
        fun onEnded()
    }

    /**
     * All ringing timers, this service's and the repository's per-participant ones, are stopped
     * before the room is disconnected on the IO dispatcher. cleanup then clears the rest of the
     * call state.
     */
    suspend fun disconnectFromTwilioRoom() {
        cancelCallingTimeout()
        callRepository.callingTimers.values.forEach { it.cancelTimer() }
        callRepository.callingTimers.clear()

        withContext(Dispatchers.IO) {
            rtcService.room?.disconnect()
            rtcService.room = null
            rtcService.reset()
        }

        cleanup()
    }

    fun cleanup() {
        // a call that ends here (declined, or cancelled by its caller) stops its minute of ringing, and its participants'
        cancelCallingTimeout()
        callRepository.callingTimers.values.forEach { it.cancelTimer() }
        callRepository.callingTimers.clear()
        callData = null
        callRepository.clearCall()
        // postValue delivers the null later on the main thread, so it is safe from any thread but
        // not immediate.
        ringState.postValue(null)
        rtcService.reset()
        recordingLiveData.postValue(null)

        launch {
            // Waits 1000 ms before refreshing history, apparently so the server can record the
            // ended call.
            delay(1000)
            callHistoryRepository.fetchCallHistory()
        }
        // The listener stays registered for 3 s, so repository events in that window still reach
        // this service. registerListener cancels a pending removal and adds it back for the next call.
        mainHandler.removeCallbacks(listenerRemoval)
        mainHandler.postDelayed(listenerRemoval, 3000)
    }

    /**
     * Returns false when a message is refused: an invite during a call, or a cancel for a
     * different call. Every other type, including unknown ones, returns true.
     */
    fun processCallMessage(mivaLiaMessage: MivaLiaMessage): Boolean {
        logger.v("CAS: Incoming xmpp S${mivaLiaMessage.type} message: $mivaLiaMessage")
        return when (mivaLiaMessage.type) {
            "0" -> {
                // A finished call's status is cleared (registerListener, no call data left), so an invite is
                // refused only while a call is on.
                registerListener()
                if (callStatusLiveData.value != null) return false
                val callId = mivaLiaMessage.callId
                val userIds = listOf(mivaLiaMessage.participantId)
                // Positional arguments: callId becomes id and true becomes isAudioOn; video stays
                // off until changed.
                callData = CallData(callId, true, userIds = userIds)
                peerUserId = mivaLiaMessage.userName

                setCallStatus(JoinCallStatus.INCOMING)

                launch {
                    // Fetched without the IO dispatcher, unlike acceptCall, so it runs in this
                    // service's main-thread scope.
                    callRepository.fetchOngoingCall(callId)
                }

                callingTimeoutTimer.scheduleAction(60000L, CallingTimeoutTimerCallback(this@CallApplicationService))

                true
            }
            "1" -> {
                val currentCall = callData
                if (currentCall != null) {
                    // A cancel for another call id is ignored, so the call in progress is
                    // untouched.
                    if (currentCall.id != mivaLiaMessage.callId) return false
                    setCallStatus(JoinCallStatus.CANCELED)
                    cleanup()
                }
                true
            }
            "2" -> {
                val participantId = mivaLiaMessage.participantId
                launch {
                    callRepository.updateParticipantStatus(participantId, ParticipantStatus.DISCONNECTED)
                    checkIfShouldEndCall()
                }
                true
            }
            "3" -> {
                // Only a call still ringing is stopped; once accepted, this message has no effect.
                if (callStatusLiveData.value == JoinCallStatus.INCOMING) {
                    setCallStatus(JoinCallStatus.STOP_NOW)
                    launch { disconnectFromTwilioRoom() }
                }
                true
            }
            "4" -> {
                launch {
                    callRepository.updateCallParticipants()
                }
                true
            }
            "6" -> {
                // An empty recordId is skipped, so no recording lookup is made.
                if (mivaLiaMessage.recordId.isNotEmpty()) {
                    val userId = mivaLiaMessage.userId
                    launch { getInProgressRecording(userId) }
                }
                true
            }
            "7" -> {
                // With no current recording the value stays null; otherwise only its status
                // changes to ENDED.
                recordingLiveData.value = recordingLiveData.value?.copy(status = CallRecordingStatus.ENDED)
                true
            }
            else -> true
        }
    }

    override fun onCameraStateChanged(isEnabled: Boolean) {
        // Passes the inverse of the camera state, so a disabled camera reports muted = true.
        stateListener?.onMuteChanged(!isEnabled)
    }

    override fun onCallEnded() {
        launch {
            setCallStatus(JoinCallStatus.ENDED)
            disconnectFromTwilioRoom()
        }
    }

    override fun onParticipantCountChanged(participantCount: Int) {
        // A group call goes to IN_CALL even with a count of 0, while a one-to-one call needs at
        // least one other participant. For example, a count of 0 without groupJid changes nothing.
        if (callData?.groupJid != null || participantCount > 0) {
            setCallStatus(JoinCallStatus.IN_CALL)
            cancelCallingTimeout()
            callRepository.isReconnecting = false
        }
    }

    override fun onParticipantJoined(roomId: String, remoteParticipant: RemoteParticipant) {
        logger.v("CAS: onRoomPeerJoin")
        launch {
            callRepository.updateParticipantStatus(remoteParticipant.identity, ParticipantStatus.CONNECTED)

            logger.v("CAS: Joining the call")
            cancelCallingTimeout()
            // Only the first join moves the call to IN_CALL and reports acceptance, so later joins
            // do not repeat onCallAccepted.
            if (callStatusLiveData.value != JoinCallStatus.IN_CALL) {
                setCallStatus(JoinCallStatus.IN_CALL)
                callData?.id?.let { callId -> launch { callRepository.onCallAccepted(callId) } }
            }
        }
    }

    override fun onParticipantLeft(participantId: String) {
        logger.v("CAS: onParticipantDisconnected")
        launch {
            callRepository.updateParticipantStatus(participantId, ParticipantStatus.DISCONNECTED)
            // Waits 2000 ms before checking, so a participant who rejoins quickly keeps the call
            // alive.
            delay(2000)
            checkIfShouldEndCall()
        }
    }

    private fun checkIfShouldEndCall() {
        logger.v("CAS: checkIfShouldEndCall")
        launch {
            // The call ends when no other participant is still calling or connected
            val hasActiveParticipant = callRepository.participantsState.value
                ?.filter { it.twilioId != callRepository.selfParticipantIdState.value }
                ?.any { participant ->
                    val status = participant.status
                    status == ParticipantStatus.CALLING || status == ParticipantStatus.CONNECTED
                }
                ?: false
            if (!hasActiveParticipant) {
                setCallStatus(JoinCallStatus.ENDED)
                disconnectFromTwilioRoom()
                logger.v("CAS: end call")
            }
        }
    }

    /** An invited participant who never answered: the call ends when nobody else is left. */
    override fun onParticipantTimeout(participantId: String) = checkIfShouldEndCall()

    override fun onParticipantMuteChanged(participantId: String, isMuted: Boolean) {
        // Only forwards to the repository, which holds each participant's mute and video state.
        callRepository.setParticipantMuted(participantId, isMuted)
    }

    override fun onVideoTrackChanged(identity: String, track: VideoTrack?) {
        callRepository.setParticipantVideoTrack(identity, track)
    }

    override fun onParticipantsUpdated() {
        logger.v("CAS: refreshParticipantList")
        launch {
            // Waits 1000 ms before asking the repository to refresh the participant list.
            delay(1000)
            callRepository.updateCallParticipants()
        }
    }

    override fun onReconnectionStarted() {
        // onParticipantCountChanged also clears this flag once participants are present.
        callRepository.isReconnecting = true
    }

    override fun onReconnectionFinished() {
        callRepository.isReconnecting = false
    }

    /**
     * Only id is fixed. The media flags, user ids and groupJid change during the call, and a
     * non-null groupJid makes the call count as a group call.
     */
    data class CallData(
        val id: String = "",
        var isAudioOn: Boolean = false,
        var isVideoOn: Boolean = false,
        var userIds: List<String> = emptyList(),
        var groupJid: String? = null
    )
}
