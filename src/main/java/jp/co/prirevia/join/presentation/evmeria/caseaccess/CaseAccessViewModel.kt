/*
 * Loads the groups a case is shared with and revokes a group's access. It exposes read-only flows
 * for the screen state, a revoking flag and a list of one-time UI events. A successful fetch sets
 * the Success state. A failed fetch becomes either an Error state or an event, depending on the
 * state already shown. A revoke sets the revoking flag around the repository's isOwner call and,
 * on success, starts a fresh fetch and posts a success event.
 */
package jp.co.prirevia.join.presentation.evmeria.caseaccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection.cases.CaseRepositoryHolder
import app.injection.cases.CaseRepositoryWrapper
import app.messages.OneTimeUiEvent
import app.messages.addEvent
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CaseAccessViewModel(
    private val caseId: String,
    private val fetchSharedGroupsUseCase: CaseRepositoryWrapper,
    private val deleteShareUseCase: CaseRepositoryHolder
) : ViewModel() {

    private val mutableScreenState =
        MutableStateFlow<CaseAccessState>(CaseAccessState.Initial)
    val screenState: StateFlow<CaseAccessState> = mutableScreenState.asStateFlow()

    private val mutableRevoking = MutableStateFlow(false)
    val revoking: StateFlow<Boolean> = mutableRevoking.asStateFlow()

    /**
     * Events pile up in this list through addEvent. Because it is internal, code in the same
     * module can also change it.
     */
    internal val mutableEvents = MutableStateFlow<List<OneTimeUiEvent>>(emptyList())
    val events: StateFlow<List<OneTimeUiEvent>> = mutableEvents.asStateFlow()

    fun fetchSharedGroups() {
        viewModelScope.launch {
            val result = fetchSharedGroupsUseCase.caseRepository.fetchAttachments(caseId)

            if (result.hasData) {
                mutableScreenState.value = CaseAccessState.Success(result.getSuccessData())
            } else {
                val error = OneTimeUiEvent(
                    FETCHING_SHARED_GROUPS_ERROR_EVENT, (result as Result.Error).errorCode
                )

                // Once a list is shown, a failed refresh keeps it and only posts an event. An
                // Error state stays as it is. From Initial, the error code decides.
                when (mutableScreenState.value) {
                    CaseAccessState.Initial -> {
                        when (result.errorCode) {
                            // Error code 71 leaves the state at Initial and only posts an event.
                            // Any other code replaces Initial with Error.
                            71 -> {
                                addEvent(mutableEvents, error)
                            }
                            else -> {
                                mutableScreenState.update {
                                    CaseAccessState.Error(result.errorCode)
                                }
                            }
                        }
                    }

                    is CaseAccessState.Error -> {
                        // do nothing
                    }

                    is CaseAccessState.Success -> {
                        addEvent(mutableEvents, error)
                    }
                }
            }
        }
    }

    fun revokeCaseAccess(groupId: String) {
        viewModelScope.launch {
            mutableRevoking.value = true

            val result = deleteShareUseCase.caseRepository.isOwner(
                caseId, groupId
            )

            if (result.hasData) {
                // fetchSharedGroups launches its own coroutine and returns at once. The success
                // event is therefore added before the refreshed list arrives, and revoking can
                // return to false first.
                fetchSharedGroups()
                addEvent(
                    mutableEvents,
                    OneTimeUiEvent(REVOKE_ACCESS_SUCCESS_EVENT, null)
                )
            } else {
                val error = OneTimeUiEvent(
                    REVOKE_ACCESS_ERROR_EVENT, (result as Result.Error).errorCode
                )
                addEvent(mutableEvents, error)
            }

            mutableRevoking.value = false
        }
    }
}

/**
 * These ids go into each OneTimeUiEvent and tell fetch failures, revoke success and revoke
 * failures apart.
 */
private const val FETCHING_SHARED_GROUPS_ERROR_EVENT = 1000
private const val REVOKE_ACCESS_SUCCESS_EVENT = 1001
private const val REVOKE_ACCESS_ERROR_EVENT = 1002
