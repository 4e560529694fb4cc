package jp.co.prirevia.join.call

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.zenlevik.Peer.Browser.MediaStream
import jp.co.prirevia.join.call.model.RtcCall
import jp.co.prirevia.join.call.model.RtcCallStatus
import jp.co.prirevia.join.call.model.RtcMediaType
import jp.co.prirevia.join.call.model.RtcMode
import jp.co.prirevia.join.presentation.call.RingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent
import v.a.a.a.e.c0.AnalyticsTracker
import v.a.a.a.f.f.CallRepository
import v.a.a.a.f.f.CallRestService
import v.a.a.a.f.f.RoomEventListener
import v.a.a.a.f.f.RtcService
import v.a.a.a.f.g.CallStatusEvent
import v.a.a.a.f.g.RtcToken
import v.a.a.a.h.a.ApiResult
import v.a.a.a.k.b.s.m.CallHistoryPage
import v.a.a.a.o.DelayTimer
import v.a.a.b.g.Call
import logging.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext

/**
 * Manages RTC calls: starting, accepting, rejecting, cancelling and leaving calls,
 * the call status and reconnecting to the room when it closes during a call.
 */
@Singleton
class CallApplicationService @Inject constructor(
    private val restService: CallRestService,
    private val rtcService: RtcService,
    private val analyticsTracker: AnalyticsTracker,
    private val callRepository: CallRepository,
    private val logger: Logger,
) : CoroutineScope, RoomEventListener {

    /**
     * Credential used to verify the identity of a user in the service.
     */
    var room: RtcToken? = null
    private var currentCall: CallData? = null

    /**
     * Set when the room closes during a call; cleared on disconnect.
     */
    @Volatile
    private var reconnecting: Boolean = false

    /**
     * Job of this service's coroutine scope.
     */
    private val job = Job()

    /**
     * LiveData containing the stream of local (the client's media) and
     * remote (the peer's) media.
     */
    val localStream: LiveData<MediaStream> = rtcService.localStream()
    val remoteStream: LiveData<MediaStream> = rtcService.remoteStream()

    private val ringTimer = DelayTimer()
    private val reconnectTimer = DelayTimer()
    private val peerLeaveTimer = DelayTimer()
    private val callingTimeoutTimer = DelayTimer()
    private val idleTimer = DelayTimer()

    private val callStatusData = MutableLiveData<RtcCallStatus>(null)

    /**
     * Represents the current call status.
     */
    val callStatus: LiveData<RtcCallStatus> = callStatusData

    val displayName = ObservableField("")

    val displayText = ObservableField("")

    /**
     * Emits missed calls.
     */
    val missedCalls = SingleLiveEvent<MissedCall>()

    /**
     * Whether local video is enabled.
     */
    val videoEnabled: ObservableBoolean = rtcService.videoEnabled()

    private var readyForCall = true

    /**
     * Ringing state of the current call.
     */
    val ringState = MutableLiveData<RingState>()

    data class CallData(
        val id: String,
        val mode: RtcMode,
        val isCaller: Boolean,
        var isAudioOn: Boolean,
        var isVideoOn: Boolean,
        val userId: String
    )

    data class MissedCall(
        val userId: String,
        val userName: String
    )

    init {
        System.currentTimeMillis()
    }

    /**
     * Coroutines started by launch run on the main thread unless another dispatcher is given, and
     * they all belong to job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun isVideoEnabled(): Boolean {
        return rtcService.videoEnabled().get()
    }

    fun isLocalVideoOn(): Boolean {
        return currentCall?.isVideoOn ?: false
    }

    fun parseCallStatus(str: String): RtcCallStatus {
        return when (str) {
            "calling" -> RtcCallStatus.CALLING
            "ended" -> RtcCallStatus.ENDED
            "in-call" -> RtcCallStatus.IN_CALL
            "canceled" -> RtcCallStatus.CANCELED
            "missed" -> RtcCallStatus.MISSED
            "no-answer" -> RtcCallStatus.NO_ANSWER
            else -> RtcCallStatus.ENDED
        }
    }

    /**
     * Cancels an outgoing call or rejects an incoming one when the network connection is lost.
     */
    suspend fun onNetworkConnectionLost() {
        if (callStatus.value == RtcCallStatus.CALLING) {
            cancelCall()
        }
        if (callStatus.value == RtcCallStatus.INCOMING) {
            rejectCall()
        }
    }

    suspend fun rejectCall() {
        logger.info("CAS: API reject call")
        readyForCall = true
        currentCall?.let { call ->
            val result = withContext(Dispatchers.IO) {
                restService.rejectCall(call.id)
            }
            if (result.isSuccess()) {
                logger.info("CAS: Call rejected")
            } else {
                logger.error("CAS: Failed to reject call ${result.error}")
            }
        }

        setCallStatus(RtcCallStatus.REJECTED)
        disconnect()
    }

    override fun onRoomPeerJoin(roomId: String) {
        peerLeaveTimer.task.cancel()
    }

    /**
     * Cancels the timers, disconnects from the RTC service and clears the call state.
     */
    suspend fun disconnect() {
        reconnecting = false
        ringTimer.task.cancel()
        cancelCallingTimeout()
        idleTimer.task.cancel()
        reconnectTimer.task.cancel()
        idleTimer.task.cancel()
        peerLeaveTimer.task.cancel()
        withContext(Dispatchers.IO) {
            rtcService.disconnect()
        }
        // Clearing these makes later room and status callbacks no-ops until a new call is set up.
        currentCall = null
        room = null
        ringState.value = null
        setCallStatus(null)
    }

    /**
     * Fetches the call history and stores it in the call repository.
     * Without [date] only the latest 20 calls are fetched, and calls that are
     * already among the first 20 stored calls are not stored again.
     */
    fun fetchCallHistory(date: String?): ApiResult<List<Call>> {
        // A date fetches that page with no count limit. Without one, only the latest 20 calls are
        // requested.
        val count = if (date == null) 20 else null

        val result = restService.getCalls(date, count)
        if (result.isSuccess()) {
            val page = result.data as CallHistoryPage?
            val serverCalls = (page?.calls ?: emptyList<RtcCall>()).mapNotNull { rtcCall ->
                val call = Call().apply {
                    callerId = rtcCall.callerId
                    // The receiver is the first participant other than the caller. If no such
                    // participant exists, receiverId is null and the call is dropped below.
                    receiverId = rtcCall.participants.find { it != rtcCall.callerId }
                    startDate = rtcCall.startDate.time
                    joinDate = rtcCall.joinDate?.time
                    endDate = rtcCall.endDate?.time
                    callId = rtcCall.id
                    mediaType = rtcCall.mediaType
                }
                // Calls without an id, both participants or a media type are skipped
                if (call.callId.isNullOrBlank() || call.callerId.isNullOrBlank() ||
                    call.receiverId.isNullOrBlank() || call.mediaType.isNullOrBlank()
                ) {
                    null
                } else {
                    val callPage = result.data as CallHistoryPage
                    // Caller and receiver names come from the page, so every call on the page gets
                    // the same names.
                    call.callerName = callPage.callerName
                    call.receiverName = callPage.receiverName
                    call
                }
            }

            // Without a date, only the 20 latest stored calls are checked for duplicates. For
            // example, a server call that matches the 25th stored call is saved again.
            if (date == null && count != null) {
                val existingCallsFromDb = callRepository.getCalls().take(count)

                val existingCallIds = existingCallsFromDb.map { it.callId }
                val newCalls = serverCalls.filter { it.callId !in existingCallIds }
                callRepository.saveCalls(newCalls)
            } else {
                callRepository.saveCalls(serverCalls)
            }

            return ApiResult(serverCalls)
        } else {
            return ApiResult(result.error)
        }
    }

    /**
     * Updates the call status from a status event, using the caller's or the receiver's side.
     */
    fun onCallStatusEvent(event: CallStatusEvent) {
        currentCall?.let {
            // The caller and the receiver each follow their own side of the event. Events that
            // arrive with no current call are ignored.
            val callStatusString = if (it.isCaller) event.callerStatus else event.receiverStatus
            val status = parseCallStatus(callStatusString)
            setCallStatus(status)
        }
    }

    /**
     * Cancels the outgoing call and disconnects.
     */
    suspend fun cancelCall() {
        logger.info("CAS: API cancel call")
        cancelCallingTimeout()
        readyForCall = true
        currentCall?.let { call ->
            val result = withContext(Dispatchers.IO) {
                restService.cancelCall(call.id)
            }
            if (result.isSuccess()) {
                logger.info("CAS: Call canceled")
            } else {
                logger.error("CAS: Failed to cancel call ${result.error}")
            }
        }

        setCallStatus(RtcCallStatus.CANCELED)
        disconnect()
    }

    /**
     * Leaves the current call and disconnects.
     */
    suspend fun leaveCall() {
        logger.info("CAS: API leave call")

        setCallStatus(RtcCallStatus.ENDED)
        currentCall?.let { call ->
            val result = withContext(Dispatchers.IO) {
                // The room is left before the server is told. The logged result is from leaveCall
                // only.
                rtcService.leaveRoom()
                restService.leaveCall(call.id)
            }
            if (result.isSuccess()) {
                logger.info("CAS: REST leaveCall: isSuccess")
            } else {
                logger.error("CAS: Failed to leave room ${result.error}")
            }
        }

        disconnect()
    }

    /**
     * Joins the RTC room and then calls [onJoinRoom].
     */
    suspend fun joinRoom(docId: String, mode: RtcMode, onJoinRoom: () -> Unit) {
        logger.info("Joining Zenlevik room $docId")

        withContext(Dispatchers.IO) {
            rtcService.joinRoom(docId, mode)
        }

        onJoinRoom()
    }

    /**
     * The value is posted through launch on the main dispatcher, so this can be called from any
     * thread, but callStatus still reads the old value right after the call returns. Posts run in
     * order, so a status set just before disconnect() reaches observers before disconnect's null.
     */
    fun setCallStatus(status: RtcCallStatus?) {
        logger.info("CAS: Setting call status: $status")
        launch {
            callStatusData.value = status
        }
    }

    suspend fun connect(isVideoEnabled: Boolean) {
        logger.info("CAS: connect")

        fetchToken()

        // If fetchToken fails, room keeps its previous value. The connect is skipped only when
        // that value is null.
        room?.let {
            withContext(Dispatchers.IO) {
                rtcService.connect(it, this@CallApplicationService, isVideoEnabled)
            }
        }
    }

    /**
     * Waits for the peer to come back before giving up on the room.
     */
    override fun onRoomPeerLeave(roomId: String) {
        logger.info("CAS: Peer leave received. Waiting to see if peer reconnects in ${15000L / 1000} seconds.")
        // Gives the peer 15 s to rejoin before the call is left. onRoomPeerJoin and onRoomOpen
        // cancel this wait.
        peerLeaveTimer.schedule(15000L) {
            onFailedToRejoinRoom(this@CallApplicationService)
        }
    }

    fun cancelCallingTimeout() {
        callingTimeoutTimer.task.cancel()
    }

    /**
     * Starts an outgoing call to the given user.
     */
    suspend fun startCall(
        peerDocId: String,
        mediaType: RtcMediaType
    ) {
        logger.info("CAS: start call")
        val isVideoEnabled = mediaType == RtcMediaType.VIDEO

        // Connecting first also fetches a fresh token into room before the call is created on the
        // server.
        connect(isVideoEnabled)

        val result = withContext(Dispatchers.IO) {
            restService.startCall(peerDocId, mediaType)
        }

        if (result.isSuccess()) {
            // An unanswered outgoing call is cancelled after 60 s. acceptCall and cancelCall stop
            // this timer.
            callingTimeoutTimer.schedule(60000L) {
                launch {
                    cancelCall()
                }
            }

            val call = result.data as RtcCall
            currentCall = CallData(
                id = call.id,
                mode = call.mode,
                isCaller = true,
                isAudioOn = true,
                isVideoOn = isVideoEnabled,
                userId = peerDocId
            )

            setCallStatus(parseCallStatus(call.status))

            setLocalStreamState(isAudioOn = true, isVideoOn = isVideoEnabled)
        } else {
            logger.error("CAS: On call error: ${result.error}")
            val error = result.error
            // Error 11 maps to ALREADY_IN_CALL and 12 to USER_BUSY. Any other failure is reported
            // as NO_ANSWER.
            when (error.code) {
                11 -> setCallStatus(RtcCallStatus.ALREADY_IN_CALL)
                12 -> setCallStatus(RtcCallStatus.USER_BUSY)
                else -> setCallStatus(RtcCallStatus.NO_ANSWER)
            }

            disconnect()
        }
    }

    /**
     * Updates the local audio and video state of the current call and applies it to the RTC stream.
     */
    fun setLocalStreamState(isAudioOn: Boolean?, isVideoOn: Boolean?) {
        // A null argument leaves that flag unchanged. The stored pair is then sent, so both values
        // always reach the RTC service together.
        isVideoOn?.let {
            currentCall?.isVideoOn = isVideoOn
        }

        isAudioOn?.let {
            currentCall?.isAudioOn = isAudioOn
        }

        // With no current call, nothing is stored or applied.
        currentCall?.let {
            launch {
                rtcService.setLocalStreamState(it.isAudioOn, it.isVideoOn)
            }
        }
    }

    /**
     * Accepts the incoming call: connects, joins the call's room and restores the video state.
     * Cancels the call when there is no current call.
     */
    suspend fun acceptCall() {
        logger.info("CAS: API accept call")
        cancelCallingTimeout()
        setCallStatus(RtcCallStatus.CONNECTING)

        readyForCall = true

        val currentCall = currentCall

        // Without a pending call there is nothing to join. cancelCall sets CANCELED and
        // disconnects.
        if (currentCall == null) {
            cancelCall()
            return
        }

        connect(currentCall.isVideoOn)
        setLocalStreamState(isAudioOn = true, isVideoOn = currentCall.isVideoOn)

        joinRoom(currentCall.id, currentCall.mode) {
            logger.info("CAS: Joined call room")
        }
        // This is set after joining, so the stored call's video flag also overrides the observable
        // used by isVideoEnabled().
        rtcService.videoEnabled().set(currentCall.isVideoOn)
    }

    /**
     * Fetches a token for the RTC service and keeps it in [room].
     */
    suspend fun fetchToken() {
        val result = withContext(Dispatchers.IO) {
            restService.createToken(null)
        }
        if (result.isSuccess()) {
            room = result.data as RtcToken
            System.currentTimeMillis()
        } else {
            logger.error("CAS: API token creation failed ${result.error}")
        }
    }

    override fun onRoomOpen() {
        peerLeaveTimer.task.cancel()

        // The server is told this peer's id only when both a current call and a token exist.
        currentCall?.let { call ->
            room?.peerId?.let { peerId ->
                launch {
                    withContext(Dispatchers.IO) {
                        restService.joinCall(call.id, peerId)
                    }
                }
            }
        }
    }

    override fun onRoomClosed(roomId: String) {
        val waitTime = 5000L
        // Reconnecting is only tried for a call in progress. A room that closes in any other
        // status is left closed.
        if (callStatus.value == RtcCallStatus.IN_CALL) {
            reconnecting = true
            logger.info("CAS: onRoomClosed with call ongoing. Trying to reconnect in ${waitTime / 1000} seconds.")
            val bundle = Bundle()
            val selfVideoEnabled = isVideoEnabled()
            val peerVideoEnabled = isLocalVideoOn()
            // The analytics value compares isVideoEnabled() with the current call's video flag.
            val temp = when {
                // both enabled
                selfVideoEnabled && peerVideoEnabled -> "both"
                // none enabled
                !selfVideoEnabled && !peerVideoEnabled -> "none"
                // only self enabled
                selfVideoEnabled && !peerVideoEnabled -> "self"
                // only remote enabled
                !selfVideoEnabled && peerVideoEnabled -> "remote"
                else -> null
            }

            temp?.let {
                bundle.putString("who_has_video", temp)
            }
            analyticsTracker.logEvent("call_disconnect_room_close", bundle)
            // After 5 s, connect fetches a new token and the same call room is joined again. This
            // happens only if the call still exists at that point.
            reconnectTimer.schedule(waitTime) {
                currentCall?.let { currentCall ->
                    logger.info("CAS: Attempting to reconnect")
                    launch(coroutineContext + Dispatchers.IO) {
                        connect(currentCall.isVideoOn)
                        joinRoom(currentCall.id, currentCall.mode) {}
                    }
                }
            }
        } else {
            logger.info("CAS: onRoomClosed with call ended. Can terminate.")
        }
    }

    companion object {
        /**
         * Called when the peer has not come back within the wait time.
         */
        private fun onFailedToRejoinRoom(cas: CallApplicationService) {
            // Leaving runs on the main dispatcher because this is called from a timer callback.
            cas.launch {
                cas.leaveCall()
            }
        }
    }
}
