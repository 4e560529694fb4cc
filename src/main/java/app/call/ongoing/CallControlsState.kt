/*
 * Holds the visible state of the call controls and mirrors it into data-binding observables and
 * Compose State. The owner passes lambdas for call status, self video, local highlight and screen
 * share. refreshState reads those lambdas and recomputes every visibility flag, label, icon and
 * background colour, so it must run after any of those sources or localOnHold change. onMuteButton
 * and toggleControlsVisible flip local flags and pass them on through callbacks, but only
 * toggleControlsVisible (in one branch) calls refreshState.
 */
package app.call.ongoing

import android.graphics.Color
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType

/**
 * The lambdas are called again at each refresh or getter use, so values come live from the owner
 * rather than being captured at construction.
 */
class CallControlsState(
    private val initialCallType: RtcMediaType,
    private val getCallStatus: () -> JoinCallStatus,
    private val onMuteControlButton: (Boolean) -> Unit,
    private val isSelfVideoOn: () -> Boolean,
    private val isLocalParticipantHighlighted: () -> Boolean,
    private val isScreenShared: () -> Boolean,
    private val toggleCallRecordUi: (Boolean) -> Unit,
) {
    private val overlayColor = Color.parseColor("#80000000")
    private val highlightColor = Color.parseColor("#8000442D")
    /**
     * User-toggled show/hide flag that starts true and is one of the conditions of
     * isControlsEnabled.
     */
    private var controlsEnabled = true

    /**
     * Typed Any like statusTextRes so it can carry either a resource id or other text;
     * refreshState writes both fields together.
     */
    @JvmField val statusText = ObservableField<Any>(R.string.join_call_status_calling)
    @JvmField val cameraButtonText = ObservableInt(R.string.join_call_turn_on_camera)
    @JvmField val muteButtonText = ObservableInt(R.string.join_call_mute_button)
    @JvmField val callingOrIncoming = ObservableBoolean(false)
    @JvmField val controlsVisible = ObservableBoolean(false)
    @JvmField val hangUpVisible = ObservableBoolean(false)
    @JvmField val callingVisible = ObservableBoolean(false)
    @JvmField val incomingVisible = ObservableBoolean(false)
    @JvmField val controlsActive = ObservableBoolean(false)
    @JvmField val incomingCallVisible = ObservableBoolean(false)
    @JvmField val muted = ObservableBoolean(false)
    @JvmField val selfVideoOn = ObservableBoolean(false)
    @JvmField val localOnHold = ObservableBoolean(false)
    @JvmField val videoIndicatorVisible = ObservableBoolean(false)
    @JvmField val muteIndicatorVisible = ObservableBoolean(false)
    @JvmField val screenShareVisible = ObservableBoolean(false)
    @JvmField val selfVideoControlVisible = ObservableBoolean(false)
    @JvmField val leaveVisible = ObservableBoolean(false)
    @JvmField val participantsVisible = ObservableBoolean(false)
    @JvmField val recordVisible = ObservableBoolean(false)
    @JvmField val backgroundColor = ObservableField(overlayColor)

    /**
     * Kept private and exposed read-only as cameraIconState, so only refreshState changes the
     * icon.
     */
    private val cameraIcon = mutableStateOf(R.drawable.ic_video_call_white)

    val cameraIconState: State<Int> = cameraIcon

    /** A string resource id, or the call's elapsed time (ElapsedTimeObserver) */
    val statusTextRes = mutableStateOf<Any>(R.string.join_call_status_calling)

    val statusTextState: State<Any> = statusTextRes

    /**
     * True only for an ongoing call that is not on hold with controlsEnabled set; for example, an
     * ongoing call after one toggle from the initial true gives false.
     */
    val isControlsEnabled: Boolean
        get() = !localOnHold.get() && callStatus.isOngoingCall() && !isLocalOnHold && controlsEnabled

    /**
     * Flips muted and reports the new value, but muteButtonText only follows on the next
     * refreshState.
     */
    fun onMuteButton() {
        muted.set(!muted.get())
        onMuteControlButton(muted.get())
    }

    fun toggleControlsVisible() {
        // With no ongoing call and a shared screen, controlsEnabled is forced back to true without
        // a refresh; otherwise it is flipped and every flag is recomputed.
        if (!callStatus.isOngoingCall() && isScreenShared()) {
            controlsEnabled = true
        } else {
            controlsEnabled = !controlsEnabled
            refreshState()
        }
    }

    fun refreshState() {
        // These three lambdas are read once, so every flag below uses the same snapshot, while
        // callStatus calls getCallStatus again at each use.
        val screenShared = isScreenShared()
        val selfVideoOn = isSelfVideoOn()
        val localHighlighted = isLocalParticipantHighlighted()

        val statusTextResId = when (callStatus) {
            JoinCallStatus.CALLING -> R.string.join_call_status_calling
            JoinCallStatus.CONNECTING -> R.string.join_call_status_connecting
            JoinCallStatus.ENDED -> R.string.join_call_status_call_ended
            JoinCallStatus.MISSED -> R.string.join_call_status_missed_call
            // The incoming text follows the call type given at construction, not the current
            // camera state.
            JoinCallStatus.INCOMING -> if (initialCallType == RtcMediaType.VIDEO) R.string.join_call_status_incoming_video else R.string.join_call_status_incoming_audio
            JoinCallStatus.ALREADY_IN_CALL -> R.string.join_already_in_call
            JoinCallStatus.USER_BUSY,
            JoinCallStatus.NO_ANSWER,
            JoinCallStatus.REJECTED -> R.string.join_call_no_answer
            JoinCallStatus.CANCELED -> R.string.join_call_canceled
            else -> null
        }
        // Statuses outside the when give null and leave both status fields unchanged, so a value
        // written there elsewhere is not overwritten.
        statusTextResId?.let {
            statusText.set(it)
            statusTextRes.value = it
        }

        callingVisible.set(callStatus.isCalling() && !isLocalOnHold)
        incomingCallVisible.set(callStatus.isIncomingCall() && !isLocalOnHold)
        callingOrIncoming.set((callStatus.isCalling() || callStatus.isIncomingCall()) && !isLocalOnHold)
        incomingVisible.set(callStatus.isIncomingCall() && !isLocalOnHold)
        controlsVisible.set(isControlsEnabled)
        selfVideoControlVisible.set(selfVideoOn && callStatus.isCalling())
        videoIndicatorVisible.set(selfVideoOn && callStatus.isOngoingCall() && !localHighlighted && !isLocalOnHold)
        // Example: an ongoing call with a shared screen, not on hold and with controls enabled
        // shows hang-up and screen share and hides participants.
        hangUpVisible.set(callStatus.isOngoingCall() && screenShared && isControlsEnabled)
        muteButtonText.set(if (muted.get()) R.string.join_call_unmute_button else R.string.join_call_mute_button)
        controlsActive.set(selfVideoOn && callStatus.isOngoingCall() && isControlsEnabled && !isLocalOnHold)
        cameraButtonText.set(if (selfVideoOn) R.string.join_call_turn_off_camera else R.string.join_call_turn_on_camera)
        this.selfVideoOn.set(selfVideoOn)
        screenShareVisible.set(callStatus.isOngoingCall() && screenShared && !isLocalOnHold)
        cameraIcon.value = if (selfVideoOn) R.drawable.ic_video_call_white else R.drawable.ic_call_white
        backgroundColor.set(if (callStatus.isOngoingCall()) highlightColor else overlayColor)
        leaveVisible.set(isControlsEnabled)
        participantsVisible.set(callStatus.isOngoingCall() && !screenShared && !isLocalOnHold)
        recordVisible.set(callStatus.isOngoingCall() && isControlsEnabled && !isLocalOnHold)
        // Runs last, so the record UI is told the same enabled value that the flags above used.
        toggleCallRecordUi(isControlsEnabled)
    }

    private val callStatus: JoinCallStatus
        get() = getCallStatus()

    private val isLocalOnHold: Boolean
        get() = localOnHold.get()
}
