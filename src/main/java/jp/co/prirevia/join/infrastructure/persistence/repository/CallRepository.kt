/*
 * Keeps the state of one call for the UI in LiveData and drives the REST client to create, join,
 * accept, reject and record calls. createCall and joinOngoingCall store the call id, media type,
 * group and self participant id, then pass the server's participant list to getParticipants.
 * getParticipants rebuilds the participant list, starts a 60-second timer for each participant
 * still being called, and derives the call type and title. The timers and updateParticipantStatus
 * write back to that same list, and setParticipantMuted and setParticipantVideoTrack change single
 * entries in place. clearCall resets the call id, group, joined flag and participants.
 */
package jp.co.prirevia.join.infrastructure.persistence.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mivalia.Call
import app.mivalia.Participant
import com.twilio.video.VideoTrack
import app.group.Group
import java.time.Instant
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.domain.model.call.AddParticipantBody
import jp.co.prirevia.join.domain.model.call.CallParticipantResponse
import jp.co.prirevia.join.domain.model.call.CallParticipantStatus
import jp.co.prirevia.join.domain.model.call.CallRecording
import jp.co.prirevia.join.domain.model.call.CallRecordingStatus
import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.domain.model.call.CallStatus
import jp.co.prirevia.join.domain.model.call.CallType
import jp.co.prirevia.join.domain.model.call.CreateCallBody
import jp.co.prirevia.join.domain.model.call.ParticipantStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.domain.model.call.joinParticipantNames
import jp.co.prirevia.join.domain.model.call.toCall
import jp.co.prirevia.join.domain.model.call.toCallList
import jp.co.prirevia.join.domain.model.call.toCallRecording
import jp.co.prirevia.join.domain.model.call.UpdateCallBody
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult as ApiResponse
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.domain.provider.UserTokenProvider
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import app.store.ItemStore
import app.ui.TimerScheduler
import app.usecase.factory.GroupDetailUseCase
import app.ui.util.getLocalPart

/**
 * One instance per injection component, so the call state below is shared by every class that
 * injects this repository.
 */
@Singleton
class CallRepository @Inject internal constructor(
    internal val apiClient: JoinRestPrivateApiClient,
    private val callLocalDataSource: ItemStore,
    private val getLocalUserJidUseCase: UserTokenProvider,
    private val getGroupByIdUseCase: GroupDetailUseCase,
) {
    /**
     * Notified after a participant's 60-second calling timer has fired and that participant has
     * been marked DISCONNECTED.
     */
    interface CallRepositoryListener {
        fun onParticipantTimeout(participantId: String)
    }

    var listener: CallRepositoryListener? = null
    /**
     * Set by createCall and joinOngoingCall and cleared by clearCall. inviteParticipants and
     * updateCallParticipants do nothing while it is null.
     */
    var callId: String? = null
    /**
     * Set by loadGroup whenever it gets a non-null jid. While it is non-null, getParticipants
     * reports the call type as GROUP.
     */
    var groupJid: String? = null

    /**
     * Holds the group loaded by loadGroup. When it is present, its name becomes the call title.
     */
    private val _callInfoState = MutableLiveData<Group?>(null)
    val callInfoState: LiveData<Group?> = _callInfoState
    private val _mediaTypeState = MutableLiveData<RtcMediaType>(RtcMediaType.AUDIO)
    val mediaTypeState: LiveData<RtcMediaType> = _mediaTypeState
    private val _joinedState = MutableLiveData<Boolean>(false)
    val joinedState: LiveData<Boolean> = _joinedState
    /**
     * This user's participant id in the call, which is matched against Participant.twilioId. It
     * stays an empty string until a call response posts a value.
     */
    private val _selfParticipantIdState = MutableLiveData<String>("")
    val selfParticipantIdState: LiveData<String> = _selfParticipantIdState
    /**
     * Most writers replace the whole list with setValue on the main thread, while clearCall uses
     * postValue.
     */
    private val _participantsState = MutableLiveData<List<Participant>>(emptyList())
    val participantsState: LiveData<List<Participant>> = _participantsState
    /** The participant list's state, under the name ParticipantsUpdateAction writes it by. */
    internal val participantStore: MutableLiveData<List<Participant>> get() = _participantsState
    private val _callTypeState = MutableLiveData<CallType>(CallType.DIRECT)
    val callTypeState: LiveData<CallType> = _callTypeState
    private val _callTitleState = MutableLiveData<String>("")
    val callTitleState: LiveData<String> = _callTitleState
    /**
     * Only setSpeakerphoneOn writes this value.
     */
    private val _callStartedState = MutableLiveData<Boolean>(false)
    val callStartedState: LiveData<Boolean> = _callStartedState
    /**
     * Maps a participant's twilioId to the timer that is counting their calling timeout. A
     * concurrent map is used because the timeout actions run on Dispatchers.Default.
     */
    val callingTimers = ConcurrentHashMap<String, TimerScheduler>()
    /** Set while the call room reconnects (CallApplicationService). */
    var isReconnecting = false

    suspend fun createCall(
        callType: String, jids: List<String>, callingGroupJid: String?,
    ): ApiResponse<CallResponse> {
        // If callingGroupJid is non-null, the group-call endpoint is used. Otherwise the
        // direct-call endpoint is used.
        val body = CreateCallBody(callType, jids)
        val response = callingGroupJid?.let {
            apiClient.createGroupCall(it, body)
        } ?: apiClient.createCall(body = body)

        // A failed response, or one with no value, is returned unchanged and leaves all state
        // untouched.
        if (!response.isSuccessful) return response
        val call = response.value ?: return response

        callId = call.id
        _mediaTypeState.postValue(RtcMediaType.fromValue(call.mediaType))

        // Suspends until the group detail emits its first value. A null groupJid returns at once.
        loadGroup(call.groupJid)
        _selfParticipantIdState.postValue(call.selfParticipantId)

        getParticipants(participants = call.participants)
        // Saves the call in the local item store after the participant list has been rebuilt.
        callLocalDataSource.saveItems(listOf(call.toCall()), null)

        return response
    }

    suspend fun inviteParticipants(userIds: List<String>) {
        // Returns without a request when no call is active.
        val callId = this.callId ?: return

        // The result of the add request is ignored. The refetch below picks up the invited users
        // as CALLING and starts their timers.
        withContext(Dispatchers.IO) {
            apiClient.addCallParticipants(
                callId = callId,
                body = AddParticipantBody(participantIds = userIds),
            )
        }

        updateCallParticipants()
    }

    suspend fun joinOngoingCall(
        ongoingCallId: String,
        participantJids: List<String>,
    ): ApiResponse<CallResponse> {
        val localJid = getLocalUserJidUseCase.getLocalUserName() ?: ""
        // The local user is invited first only if they are missing from the call. For example,
        // participantJids ["a","b"] with local "c" sends an invite for "c". An empty local name
        // skips the invite.
        val shouldInvite = localJid.isNotEmpty() && !participantJids.contains(localJid)

        if (shouldInvite) {
            val inviteResponse = apiClient.addCallParticipants(
                callId = ongoingCallId,
                body = AddParticipantBody(participantIds = listOf(localJid)),
            )
            // An invite failure is returned as a response carrying only that error, and no token
            // is requested.
            inviteResponse.error?.let { return ApiResponse(error = it) }
        }

        val response = apiClient.getCallToken(callId = ongoingCallId)
        if (!response.isSuccessful) return response
        val call = response.value ?: return response

        callId = call.id
        _mediaTypeState.postValue(RtcMediaType.fromValue(call.mediaType))
        loadGroup(call.groupJid)
        // Unlike createCall, this path marks the user as joined.
        _joinedState.postValue(true)
        _selfParticipantIdState.postValue(call.selfParticipantId)

        getParticipants(call.participants)
        callLocalDataSource.saveItems(listOf(call.toCall()), null)

        return response
    }

    suspend fun loadGroup(groupJid: String?) {
        groupJid ?: return
        // The jid is stored before the fetch, so the call type becomes GROUP even if no group
        // detail arrives.
        this.groupJid = groupJid

        val group = getGroupByIdUseCase.fetchGroupDetail(groupJid).firstOrNull() ?: return
        _callInfoState.postValue(group)
    }

    suspend fun updateCallParticipants() {
        withContext(Dispatchers.IO) {
            // Returns without changes if no call is active, or if the participant fetch returns no
            // value.
            val call = callId ?: return@withContext

            val response = apiClient.fetchCallParticipants(call)
            val participants = response.value ?: return@withContext

            getParticipants(participants = participants)
        }
    }

    suspend fun updateParticipantStatus(participantId: String, status: ParticipantStatus) {
        // An empty list, or an id that is not in it, leaves everything unchanged and keeps the
        // timer running.
        val participants = _participantsState.value?.toMutableList() ?: return
        val participant = participants.firstOrNull {
            it.twilioId == participantId
        } ?: return

        val updatedParticipant = participant.copy(
            status = status,
            isMuted = // reset muted status on disconnect
                if (status == ParticipantStatus.DISCONNECTED) false else participant.isMuted,
            highlighted =
                if (status == ParticipantStatus.DISCONNECTED) false else participant.highlighted,
        )
        // The entry is replaced at the same index, so the list order set by getParticipants is
        // kept.
        val index = participants.indexOf(participant)
        participants.removeAt(index)
        participants.add(index, updatedParticipant)
        // setValue is used on the main thread, so this write lands before the timer cancel below.
        // This differs from postValue, which would be queued.
        withContext(Dispatchers.Main) {
            _participantsState.value = participants
        }

        // Every status except CALLING ends the calling timeout. This includes the DISCONNECTED
        // that the timer itself sets, which removes the timer's own map entry.
        if (status != ParticipantStatus.CALLING) {
            cancelCallingTimer(participantId)
        }
    }

    suspend fun getParticipants(participants: List<CallParticipantResponse>) {
        // initialize data
        val callParticipants = mutableListOf<Participant>()
        // These are the twilioIds that were CALLING before this update. They are used further down
        // to cancel timers for invitees who have now connected. The value is null if the list has
        // no value.
        val inviteParticipantIds = _participantsState.value?.filter {
            it.status == ParticipantStatus.CALLING
        }?.map {
            it.twilioId
        }

        // map to call participants
        for (callParticipant in participants) {
            val apiUserId = callParticipant.jid.getLocalPart()

            // status
            val status = when (callParticipant.participantStatus) {
                CallParticipantStatus.IN_CALL.value -> ParticipantStatus.CONNECTED
                CallParticipantStatus.CALLING.value -> ParticipantStatus.CALLING
                else -> ParticipantStatus.DISCONNECTED
            }

            // the current user -> connected
            // a participant still calling >= 60s after the last invite -> disconnected
            // else the reported status
            val adjustedStatus: ParticipantStatus = // check if current user
                if (callParticipant.id == _selfParticipantIdState.value) {
                    ParticipantStatus.CONNECTED
                } // check invited status
                else if (callParticipant.lastInvitedAt.isNullOrEmpty()) {
                    status
                } // check if over timeout, max 60s
                else if (status == ParticipantStatus.CALLING) {
                    // Worked example: invited 45 s ago gives diff 45000, which stays CALLING.
                    // Invited 65 s ago gives diff 65000, which becomes DISCONNECTED.
                    val now = Date.from(Instant.now()).time
                    val lastInvitedAt = callParticipant.lastInvitedAt!!
                    // Instant.parse expects an ISO-8601 instant. An unparsable value falls back to
                    // now, so diff is 0 and the participant stays CALLING.
                    val invitedAt = try {
                        Date.from(Instant.parse(lastInvitedAt)).time
                    } catch (e: Exception) {
                        null
                    } ?: now
                    val diff = now - invitedAt
                    if (diff < 60_000) {
                        ParticipantStatus.CALLING
                    } else ParticipantStatus.DISCONNECTED
                } else {
                    status
                }

            // Known participants (this call's: the jid's local part and the participant id) keep their mute,
            // highlight and video track, with only the status replaced. Unknown ones are fetched,
            // and they are left out of the list if the user lookup returns no value.
            val participant = _participantsState.value?.firstOrNull { it.id == apiUserId && it.twilioId == callParticipant.id }
                // copy current state with updated status
                ?.copy(status = adjustedStatus)
                // get user info
                ?: withContext(Dispatchers.IO) {
                    // If the user lookup fails, the lambda returns null and this participant is
                    // dropped from the new list.
                    val userInfo = apiClient.getUser(apiUserId).value ?: return@withContext null
                    Participant(
                        id = apiUserId,
                        twilioId = callParticipant.id,
                        userId = userInfo.identifier,
                        name = userInfo.name,
                        title = userInfo.title,
                        avatarUrl = userInfo.avatarUrl,
                        status = adjustedStatus,
                        isLocalParticipant = callParticipant.id == _selfParticipantIdState.value,
                        isMuted = false,
                        highlighted = false,
                        highlightedDate = null,
                        isDominant = false,
                        videoTrack = null,
                    )
                }

            // Only participants that were found or fetched are added, so the new list can be
            // shorter than the server's.
            participant?.let { callParticipants.add(it) }
        }

        // Sorts using Participant's own natural ordering before the list is published.
        callParticipants.sort()
        // update
        withContext(Dispatchers.Main) {
            // Replaces the whole list, so any participant the server no longer reports disappears.
            _participantsState.value = callParticipants
        }

        // timeout
        val grouped = callParticipants.groupBy { it.status }
        // Participants in CALLING that already have a timer are skipped, so refetching does not
        // restart their 60 seconds. A new timer counts from this update, not from lastInvitedAt.
        val ids = grouped[ParticipantStatus.CALLING]?.map { it.twilioId } ?: emptyList()
        ids.forEach {
            if (callingTimers.containsKey(it)) return@forEach
            val scheduler = TimerScheduler()
            val action = {
                // update status to disconnect on timeout
                CoroutineScope(Dispatchers.Default).launch {
                    updateParticipantStatus(
                        participantId = it,
                        status = ParticipantStatus.DISCONNECTED,
                    )
                    listener?.onParticipantTimeout(it)
                }
            }
            scheduler.scheduleAction(
                delayMillis = 60_000L, // 60 sec
                action = { action() },
            )
            callingTimers[it] = scheduler
        }
        // reset timer
        inviteParticipantIds?.let { invites ->
            grouped[ParticipantStatus.CONNECTED]?.map { it.twilioId }?.filter {
                invites.contains(it)
            }?.forEach {
                cancelCallingTimer(it)
            }
        }

        // call type
        val others = callParticipants.filter { it.twilioId != _selfParticipantIdState.value }
        val updatedCallType =
            if (groupJid != null) CallType.GROUP else if (others.size > 1) CallType.MULTI else CallType.DIRECT
        // A new type is posted only when it differs, so observers are not notified for an
        // unchanged type.
        if (_callTypeState.value != updatedCallType) {
            _callTypeState.postValue(updatedCallType)
        }

        // The group name is used when a group is loaded. Otherwise the title is built from the
        // other participants' names.
        val title = _callInfoState.value?.name ?: others.joinParticipantNames()
        _callTitleState.postValue(title)
    }

    suspend fun getSelfParticipantId(callId: String): String? {
        // fetch if unset or held for another call
        val selfParticipantId = _selfParticipantIdState.value
        // The cached id is used only when it is non-empty and belongs to this same call.
        if (!selfParticipantId.isNullOrEmpty() && callId == this.callId) return selfParticipantId

        // Fetches the call without rebuilding participants. That fetch also posts the fetched self
        // id into the state.
        return fetchOngoingCall(callId = callId, withParticipants = false)?.selfParticipantId
    }

    suspend fun rejectCall(callId: String) {
        // If no self id can be found, no rejection is sent.
        val twilioId = getSelfParticipantId(callId) ?: return

        withContext(Dispatchers.IO) {
            apiClient.updateCallParticipant(
                callId = callId, participantId = twilioId, body = UpdateCallBody(CallParticipantStatus.REJECTED.value),
            )
        }
    }

    suspend fun fetchOngoingCall(callId: String, withParticipants: Boolean = true) =
        withContext(Dispatchers.IO) {
            // Returns null if the fetch fails or returns no value. Otherwise it returns the
            // fetched call.
            val call = apiClient.fetchCall(callId = callId).value ?: return@withContext null
            _selfParticipantIdState.postValue(call.selfParticipantId)
            if (withParticipants) {
                getParticipants(participants = call.participants)
            }
            call
        }

    /**
     * Marks this user's participant entry of the call as in the call, as rejectCall marks it
     * rejected.
     */
    suspend fun onCallAccepted(callId: String) {
        // If no self id can be found, no acceptance is sent.
        val twilioId = getSelfParticipantId(callId) ?: return

        withContext(Dispatchers.IO) {
            apiClient.updateCallParticipant(
                callId = callId, participantId = twilioId, body = UpdateCallBody(CallParticipantStatus.IN_CALL.value),
            )
        }
    }

    // region utils
    fun setParticipantMuted(participantId: String, isMuted: Boolean) {
        // Uses setValue rather than postValue, so callers must be on the main thread. An unknown
        // twilioId changes nothing.
        val list =
            _participantsState.value?.toMutableList() ?: return
        val participant = list.firstOrNull {
            it.twilioId == participantId
        } ?: return
        val updated = participant.copy(
            isMuted = isMuted,
        )
        val index = list.indexOf(participant)
        list.removeAt(index)
        list.add(index, updated)
        _participantsState.value = list
    }

    /**
     * An id with no timer returns early, so this can be called for participants who were never
     * CALLING.
     */
    fun cancelCallingTimer(participantId: String) {
        // stop the participant's calling timeout
        if (!callingTimers.containsKey(participantId)) return
        val scheduler = callingTimers[participantId]
        scheduler?.cancelTimer()
        callingTimers.remove(participantId)
    }

    /**
     * Matches on twilioId and replaces the entry at the same index. A null track clears the
     * participant's video.
     */
    fun setParticipantVideoTrack(identity: String, track: VideoTrack?) {
        val list = _participantsState.value?.toMutableList() ?: return
        val participant = list.firstOrNull {
            it.twilioId == identity
        } ?: return
        val updated = participant.copy(
            videoTrack = track,
        )
        val index = list.indexOf(participant)
        list.removeAt(index)
        list.add(index, updated)
        _participantsState.value = list
    }

    /** The call has ended: no call is on, and nobody counts as in it. */
    fun clearCall() {
        // Uses postValue, so this can be called from any thread. The self id, media type, call
        // type, title and calling timers keep their values.
        callId = null
        groupJid = null
        _callInfoState.postValue(null)
        _joinedState.postValue(false)
        _participantsState.postValue(emptyList())
    }

    fun setSpeakerphoneOn(on: Boolean) {
        // Uses setValue, so this must run on the main thread.
        _callStartedState.value = on
    }
    // endregion

    // region call recording
    suspend fun startCallRecording(callId: String?): Result<CallRecording> {
        // A null callId returns an Error without sending a request.
        callId ?: return Result.Error()

        val response = apiClient.recordCall(callId = callId)
        if (response.isSuccessful) {
            val recording = response.value
            if (recording != null) {
                return Result.Success(recording.toCallRecording())
            }
        }

        val error = response.error
        if (error != null) {
            // Only the first field error is mapped. A response with no field errors falls through
            // to a plain Error.
            val fieldError = error.fieldErrors.firstOrNull()
            if (fieldError != null) {
                // map the server's field error code to the app's recording error code
                val errorCode = when (fieldError.code) {
                    "RTC_RECORDING_DISABLED" -> 34
                    "RTC_USER_NOT_CALL_CREATOR" -> 35
                    "RTC_RECORDING_IN_PROGRESS" -> 36
                    else -> -1
                }

                return Result.Error(errorCode = errorCode)
            }
        }

        return Result.Error()
    }

    suspend fun stopCallRecording(
        callId: String,
        sid: String,
    ): Result<CallRecording> {
        val response = apiClient.stopRecord(callId = callId, recordingId = sid)
        if (response.isSuccessful) {
            val recording = response.value
            if (recording != null) {
                return Result.Success(recording.toCallRecording())
            }
        }

        val error = response.error
        // Only an error in the SERVER_ERROR category gets code 37. Any other failure returns a
        // plain Error.
        if (error != null && error.category == ApiError.Category.SERVER_ERROR) {
            return Result.Error(errorCode = 37)
        }

        return Result.Error()
    }

    suspend fun getRecording(callId: String, sid: String): Result<CallRecording> {
        val response = apiClient.getRecording(callId = callId, recordingId = sid)
        if (response.isSuccessful) {
            val recording = response.value
            // A success that has no body becomes an Error with code -1.
            return recording?.let {
                Result.Success(it.toCallRecording())
            } ?: Result.Error(errorCode = -1)
        }

        // The error is turned into a failure through toFailureResult, with a plain Error given as
        // the fallback result.
        return response.error.toFailureResult { Result.Error() }
    }

    suspend fun getRecordings(callId: String): Result<List<CallRecording>> {
        val response = apiClient.getRecordings(callId = callId)
        if (response.isSuccessful) {
            // A success with a null body yields an empty list rather than an Error.
            val recordings = response.value?.map { it.toCallRecording() }
            return Result.Success(recordings ?: emptyList())
        }

        return Result.Error()
    }

    suspend fun getInProgressRecording(callId: String): Result<CallRecording> {
        // Returns the first recording that is IN_PROGRESS. It returns an Error when the list fetch
        // fails or no recording is in progress.
        val response = getRecordings(callId = callId)
        if (response.hasData()) {
            val inProgress = response.getSuccessData().find {
                it.status == CallRecordingStatus.IN_PROGRESS
            }
            if (inProgress != null) return Result.Success(inProgress)
        }

        return Result.Error()
    }
    // endregion

    // region call history
    suspend fun getOngoingGroupCalls(callId: String): Result<List<Call>> =
        apiClient.fetchGroupCallHistory(
            groupId = callId,
            callStatus = CallStatus.IN_PROGRESS.value,
        ).let {
            // A success whose value is null is reported as an Error, just like a failed request.
            if (it.isSuccessful) {
                val calls = it.value
                if (calls != null) {
                    return@let Result.Success(calls.toCallList())
                }
            }

            return@let Result.Error()
        }
    // endregion
}
