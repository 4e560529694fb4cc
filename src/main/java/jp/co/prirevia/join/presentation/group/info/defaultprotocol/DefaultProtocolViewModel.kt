/*
 * Loads one group's protocols and publishes them as id and name pairs, along with a loading,
 * success or error state, through read-only state flows. Two independent coroutines start at
 * construction: one stores the current local user and the other fetches the protocol list. Neither
 * waits for the other.
 */
package jp.co.prirevia.join.presentation.group.info.defaultprotocol

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.Result2
import result.getSuccessData
import result.hasData
import jp.co.prirevia.join.presentation.group.info.GroupInfoResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.group.defaultprotocol.DefaultProtocolViewModelUseCases
import user.User

class DefaultProtocolViewModel(
  savedStateHandle: SavedStateHandle,
  val groupId: String,
  val useCases: DefaultProtocolViewModelUseCases,
) : ViewModel() {

  var defaultProtocol: User? = null
  var selectedProtocol: Pair<String, String>? = null

  private val mutableUiState = MutableStateFlow<GroupInfoResult>(GroupInfoResult.Loading)
  val uiState = mutableUiState.asStateFlow()

  private val mutableProtocols = MutableStateFlow<List<Pair<String, String>>>(listOf())
  val protocols = mutableProtocols.asStateFlow()

  val mutableProtocolName = MutableStateFlow("")
  val protocolName = mutableProtocolName.asStateFlow()

  val groupProtocolFlow = useCases.getGroup.fetchGroupDetail(groupId)

  /**
   * Construction throws IllegalStateException if the saved state has no default_protocol_id entry.
   */
  val defaultProtocolId: String = checkNotNull(savedStateHandle["default_protocol_id"])

  init {
    viewModelScope.launch {
      defaultProtocol = useCases.getLocalUser.fetchCurrentUser()
    }

    viewModelScope.launch {
      val result = useCases.getGroupProtocols.fetchCases(groupId)
      // When data is present, the list is published before the state turns Success, so a collector
      // that sees Success finds the list already filled. Otherwise the result's error code goes
      // into the Error state.
      if (result.hasData()) {
        mutableProtocols.value = result.getSuccessData().map { it.protocolId to it.name }
        mutableUiState.value = GroupInfoResult.Success
      } else {
        mutableUiState.value = GroupInfoResult.Error((result as Result2.Error).errorCode)
      }
    }
  }
}
