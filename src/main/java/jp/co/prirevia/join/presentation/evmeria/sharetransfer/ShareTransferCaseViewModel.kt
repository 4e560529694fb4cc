/*
 * Holds the state of a screen that shares or transfers one case to a group, and exposes only
 * read-only flows to observers, except for messages. The query drives filteredGroups. shareCase
 * and transferCase run a repository check, set isLoading for its duration and post a one-time
 * event keyed by a numeric code. A successful share also calls fetchSharedGroups to refresh the
 * list of shared group ids.
 */
package jp.co.prirevia.join.presentation.evmeria.sharetransfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messages.OneTimeUiEvent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.Result2
import result.hasData

class ShareTransferCaseViewModel(
    private val caseId: String,
    private val useCases: ShareTransferCaseViewModelUseCases,
) : ViewModel() {
    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()

    /**
     * flatMapLatest cancels the group flow of the previous query as soon as a new query value
     * arrives, so only results for the latest query are emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val filteredGroups = _query.flatMapLatest(useCases.getGroups::invoke)

    private val _sharedGroups = MutableStateFlow<List<String>>(listOf())
    val sharedGroups = _sharedGroups.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _messages = MutableStateFlow<List<OneTimeUiEvent>>(listOf())
    val messages = _messages.asStateFlow()
    /**
     * Exposes the same flow as messages in mutable form, so code outside the view model can change
     * or clear the event list.
     */
    val mutableMessages: MutableStateFlow<List<OneTimeUiEvent>> get() = _messages

    fun updateQuery(newQuery: String) {
        // Trimming makes " abc " and "abc" the same value, and StateFlow ignores an equal value,
        // so no new group search starts.
        _query.update { newQuery.trim() }
    }

    fun shareCase(groupId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = useCases.shareCase.caseRepository.checkAccess(caseId, groupId)
            if (result.hasData) {
                // 1001: share succeeded
                _messages.replaceMessage(OneTimeUiEvent(1001, null))
                // Runs in its own coroutine, so isLoading can turn false before sharedGroups is
                // updated.
                fetchSharedGroups()
            } else {
                val error = (result as Result2.Error).errorCode
                // 1002: share failed
                _messages.replaceMessage(OneTimeUiEvent(1002, error))
            }
            _isLoading.value = false
        }
    }

    fun fetchSharedGroups() {
        viewModelScope.launch {
            val groupsResult = useCases.fetchSharedGroups.caseRepository.fetchAttachments(caseId)
            if (groupsResult.hasData) {
                val data = (groupsResult as Result2.Success).data
                // Only the ids are kept; when the fetch returns no data, the previous list stays
                // as it was.
                _sharedGroups.value = data.map { it.id }
            }
        }
    }

    fun transferCase(groupId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = useCases.transferCase.caseRepository.isAllowed(caseId, groupId)
            if (result.hasData) {
                // 1000: transfer succeeded
                _messages.replaceMessage(OneTimeUiEvent(1000, null))
            } else {
                val error = (result as Result2.Error).errorCode
                // 1003: transfer failed
                _messages.replaceMessage(OneTimeUiEvent(1003, error))
            }
            _isLoading.value = false
        }
    }

    private fun MutableStateFlow<List<OneTimeUiEvent>>.replaceMessage(message: OneTimeUiEvent) {
        // Removes earlier events with the same code and appends the new one, so [1001, 1002] with
        // a new 1001 becomes [1002, 1001].
        update { list -> (list.filter { it.code != message.code }) + message }
    }
}
