/*
 * Backs a call's details screen by exposing the call's joined state, its history record, its
 * recordings and one-time UI events. When the history record carries a group JID, mapping the
 * history flow points the banner manager at that group, starts its ongoing-call load and fetches
 * the group to set isLoading. Recording URIs are loaded on demand through callbacks, and the
 * banner manager is reset when the view model is cleared.
 */
package jp.co.prirevia.join.presentation.call.details

import app.domain.provider.UserTokenProvider
import app.ui.util.getLocalPart
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.messages.OneTimeUiEvent
import app.messages.ScopedViewModel
import app.usecase.factory.GroupDetailUseCase
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import jp.co.prirevia.join.domain.model.call.CallRecording
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository
import jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository
import jp.co.prirevia.join.presentation.call.utils.OngoingCallBannerManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CallDetailsViewModel(
    callId: String,
    callRepository: CallRepository,
    callHistoryRepository: CallHistoryRepository,
    getLocalUserJidUseCase: UserTokenProvider,
    getGroupByIdUseCase: GroupDetailUseCase
) : ScopedViewModel() {

    val callFlow = callRepository.joinedState
    val bannerManager = OngoingCallBannerManager(viewModelScope, callRepository)
    val localUserJid = getLocalUserJidUseCase.getLocalUserName()
    var isLoading = MutableStateFlow(true)

    internal val recordingList = MutableStateFlow<List<OneTimeUiEvent>>(emptyList())
    val recordingsFlow = recordingList.asStateFlow()
    /**
     * Null when the repository returns no flow. The group side effects run on every emission, and
     * only while the flow is collected; a detail without a group JID passes through unchanged.
     */
    val callDetailFlow = callHistoryRepository.getCall(callId)?.map { callDetail ->
        callDetail?.call?.groupJid?.let { groupJid ->
            // the group's calls are asked for by its chat's id, the JID's local part (as the chat's banner asks)
            bannerManager.groupJid = groupJid.getLocalPart()
            bannerManager.loadOngoingGroupCall()
            viewModelScope.launch {
                // Only the group's first emission is read, so isLoading ends true for a non-null
                // group that is not an invitation and false otherwise.
                getGroupByIdUseCase.fetchGroupDetail(groupJid).first().let { group ->
                    isLoading.value = group != null && !group.isInvitation
                }
            }
        }
        callDetail
    }

    /**
     * Runs once it is observed and emits nothing on failure; the 5-second timeout lets it survive
     * short gaps in observers.
     */
    val recordings = liveData<List<CallRecording>>(timeoutInMs = 5_000) {
        val recordings =
            callRepository.getRecordings(callId)
        if (recordings.hasData()) emit(recordings.getSuccessData())
    }

    /**
     * The callback gets the recording's URI on success, nothing when the URI is null, and "55"
     * when the error code is 55.
     */
    val loadCallRecordingUri: (String, (String) -> Unit) -> Unit = { recordingId, callback ->
        viewModelScope.launch {
            val recording = callRepository.getRecording(callId, recordingId)
            if (recording.hasData()) {
                recording.getSuccessData().uri?.let(callback)
            } else if ((recording as Result.Error).errorCode == 55) {
                callback("55")
                // Code-1000 event queued so the screen can react once to the error-55 case.
                val event = OneTimeUiEvent(1000, true)
                recordingList.update { oldValue ->
                    val newValue = oldValue.filter {
                        it.code == event.code
                    }
                    newValue + event
                }
            }
        }
    }

    /**
     * Clears the banner state set up from the group JID.
     */
    override fun onCleared() {
        bannerManager.reset()
    }
}
