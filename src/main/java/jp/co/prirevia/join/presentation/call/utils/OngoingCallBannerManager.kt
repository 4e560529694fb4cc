/*
 * Tracks one ongoing group call for a banner and publishes its state through LiveData. groupJid
 * must be set first, because loadOngoingGroupCall returns at once without it. That method fetches
 * the group's ongoing calls, keeps the first one, refreshes in-call state and starts a
 * once-per-second duration timer. Incoming messages either clear the tracked call when it
 * completes or trigger a reload for the group, and reset clears the state. joinOngoingCall opens
 * the call screen: it re-enters a call the user is already in, or starts an audio call by call id.
 */
package jp.co.prirevia.join.presentation.call.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.time.Instant
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import jp.co.prirevia.join.domain.model.call.CallStatus
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import app.audio2.CallDurationUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mivalia.Call
import app.mivalia.MivaLiaMessage

class OngoingCallBannerManager(
    val coroutineScope: CoroutineScope,
    private val callRepository: CallRepository,
) {
    private val _hasOngoingCall = MutableLiveData(false)
    val hasOngoingCall = _hasOngoingCall

    private val _mediaType = MutableLiveData(RtcMediaType.AUDIO)
    val mediaType = _mediaType

    private val _isInCall = MutableLiveData(false)
    val isInCall = _isInCall

    private val _statusText = MutableLiveData<String>("")
    val statusText = _statusText

    /**
     * Set by loadOngoingGroupCall and cleared by reset; while it is null, updateInCallState,
     * startTimer and joinOngoingCall do nothing.
     */
    var ongoingCall: Call? = null
    var groupJid: String? = null

    /**
     * Replaced on each startTimer call, and shut down by reset and by the lifecycle observer's
     * onStop.
     */
    var refreshExecutor: ScheduledExecutorService? = null

    /**
     * True only when the repository reports joined and its callId equals the tracked call's id;
     * postValue lets this run off the main thread.
     */
    fun updateInCallState() {
        val call = ongoingCall ?: return
        _isInCall.postValue(callRepository.joinedState.value == true &&
                callRepository.callId == call.id)
    }

    fun startTimer() {
        val ongoingCall = ongoingCall ?: return

        // createdAt is parsed as an ISO-8601 instant; if parsing fails, no timer is started and
        // the old executor is left as it was.
        val oldDate = try {
            Date.from(Instant.parse(ongoingCall.createdAt))
        } catch (e: Exception) {
            return
        }

        // Epoch milliseconds of the call's creation, handed to CallDurationUpdater together with
        // this manager.
        var offsetMs: Long = oldDate.time

        // Shutting down the previous executor first means that repeated calls, such as one on
        // every resume, leave only one ticker running.
        refreshExecutor?.shutdown()

        refreshExecutor = Executors.newSingleThreadScheduledExecutor()
        // First tick after 1000 ms, then one every 1000 ms, all on the executor's single thread.
        refreshExecutor?.scheduleAtFixedRate(
            CallDurationUpdater(offsetMs, this),
            1000,
            1000,
            TimeUnit.MILLISECONDS
        )
    }

    fun reset() {
        // Acts only while a call is shown; when hasOngoingCall is already false, nothing is
        // cleared, including groupJid.
        if (_hasOngoingCall.value == true) {
            _hasOngoingCall.postValue(false)
            ongoingCall = null
            groupJid = null

            refreshExecutor?.shutdown()
        }
    }

    fun loadOngoingGroupCall() {
        val groupJid = groupJid ?: return
        coroutineScope.launch {
            val result: Result<List<Call>> = callRepository.getOngoingGroupCalls(groupJid)
            // A failed result clears the banner, whereas a successful empty list returns and
            // leaves the current state untouched.
            if (!result.hasData) {
                reset()
                return@launch
            }

            val ongoingCallCandidates = result.getSuccessData()
            if (ongoingCallCandidates.isEmpty()) {
                return@launch
            }

            // Only the first candidate is used; ongoingCall is assigned before updateInCallState
            // and startTimer because both read it.
            ongoingCall = ongoingCallCandidates[0]
            _hasOngoingCall.postValue(true)
            _mediaType.postValue(ongoingCallCandidates[0].mediaType)

            updateInCallState()
            startTimer()
        }
    }

    /** Keeps the banner in step with [owner]'s lifecycle (OngoingCallBannerManagerLifecycleObserver). */
    fun registerLifeCycleObserver(owner: LifecycleOwner) =
        owner.lifecycle.addObserver(OngoingCallBannerManagerLifecycleObserver(this))

    /**
     * With a call tracked, a message of type "5" for that call id with status COMPLETED clears it;
     * with none tracked, a type "5" message for this groupJid triggers a reload.
     */
    fun handleMivaLiaMessage(mivaLiaMessage: MivaLiaMessage) {
        ongoingCall?.let { call ->
            if (mivaLiaMessage.callId == call.id && mivaLiaMessage.type == "5" &&
                    mivaLiaMessage.callStatus == CallStatus.COMPLETED.value) {
                reset()
            }
        } ?: run {
            if (mivaLiaMessage.groupJid == groupJid && mivaLiaMessage.type == "5") {
                loadOngoingGroupCall()
            }
        }
    }

    /**
     * Does nothing when no call is tracked. If _isInCall is true, it reopens CallActivity in
     * IN_CALL mode with the participants' jids; otherwise it starts an audio call using the
     * existing call id.
     */
    val joinOngoingCall: (Context) -> Unit = { context ->
        ongoingCall?.let { call ->
            val users = call.participants.map { callParticipant -> callParticipant.jid }

            if (_isInCall.value == true) {
                context.startActivity(
                    CallActivity.createIntent(
                        context,
                        callType = JoinCallStatus.IN_CALL,
                        mediaType = call.mediaType,
                        remoteTenants = users
                    )
                )
            } else {
                CallActivity.startAudioCallWithCallId(
                    context,
                    users = users,
                    callId = call.id
                )
            }
        }
    }
}
