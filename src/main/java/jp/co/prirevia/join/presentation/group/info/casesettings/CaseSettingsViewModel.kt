/*
 * Exposes a group's case settings, its default protocol, an admin flag and one-shot feedback
 * events to the UI through flows. On creation it loads the current user into group, then starts
 * the settings load and the role check as sibling coroutines. updateSettings saves new settings
 * and emits either an error or a success message on events. On success it reloads, so uiStateFlow
 * shows the saved values. uiStateFlow holds Empty until the first load finishes.
 */
package jp.co.prirevia.join.presentation.group.info.casesettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cases.GroupCaseSettings
import app.settings.CaseSettingsViewModelUseCases
import app.ui.util.getLocalPart
import jp.co.prirevia.join.R
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import jp.co.prirevia.join.domain.model.group.GroupRole
import jp.co.prirevia.join.presentation.group.info.GroupInfoEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import user.User

class CaseSettingsViewModel(
    private val groupId: String,
    private val useCases: CaseSettingsViewModelUseCases
) : ViewModel() {

    /**
     * Null until fetchCurrentUser returns in init.
     */
    var group: User? = null

    val settingsFlow = useCases.getGroup.fetchGroupDetail(groupId)

    private val mutableUiStateFlow: MutableStateFlow<CaseSettingsResult> = MutableStateFlow(CaseSettingsResult.Empty)
    val uiStateFlow: StateFlow<CaseSettingsResult> = mutableUiStateFlow.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until every current collector takes it.
     */
    private val mutableEventFlow = MutableSharedFlow<GroupInfoEvent>()
    val events: SharedFlow<GroupInfoEvent> = mutableEventFlow.asSharedFlow()

    /**
     * Stays false until a successful member fetch reports ADMIN; a null or data-less result leaves
     * the previous value unchanged.
     */
    private val isAdmin = MutableStateFlow(false)
    val isAdminFlow = isAdmin.asStateFlow()

    init {
        viewModelScope.launch {
            group = useCases.getLocalUser.fetchCurrentUser()
            // Both child coroutines start only after fetchCurrentUser has returned and group is
            // set.
            launch {
                fetchCaseSettings()
            }
            launch {
                getGroupRole()
            }
        }
    }

    fun getGroupRole() {
        viewModelScope.launch {
            // The member lookup passes the local part of groupId, while the other calls pass
            // groupId whole.
            val result = useCases.getGroupSettings.fetchGroupMembers(groupId.getLocalPart())
            if (result != null && result.hasData) {
                isAdmin.value = result.getSuccessData().role == GroupRole.ADMIN
            }
        }
    }

    fun updateSettings(settings: GroupCaseSettings) {
        viewModelScope.launch {
            val result = useCases.updateGroupCaseSettings.caseRepository.saveSettings(groupId, settings)
            // Any result without data is read as Result.Error to get its error code for the event.
            if (!result.hasData) {
                val error = result as Result.Error
                mutableEventFlow.emit(GroupInfoEvent.Error(error.errorCode))
                return@launch
            }

            mutableEventFlow.emit(GroupInfoEvent.Message(R.string.join_feedback_case_settings_updated))
            // Reloading after a successful save republishes uiStateFlow with the stored settings
            // and their default protocol.
            fetchCaseSettings()
        }
    }

    // Loads the settings and the protocols in parallel, then publishes both or the first error.
    private fun fetchCaseSettings() {
        viewModelScope.launch {
            val deferredSettingResult = async { useCases.getGroupCaseSettings.fetchCase(groupId) }
            val deferredProtocolsResult = async { useCases.getGroupProtocols.fetchCases(groupId) }
            val settingResult = deferredSettingResult.await()
            val protocolsResult = deferredProtocolsResult.await()

            when {
                settingResult.hasData && protocolsResult.hasData -> {
                    val setting = settingResult.getSuccessData()
                    val list = protocolsResult.getSuccessData()
                    // defaultProtocol is null when no protocol in the list has the setting's
                    // defaultProtocolId.
                    val defaultProtocol = list.find { it.protocolId == setting.defaultProtocolId }
                    mutableUiStateFlow.value = CaseSettingsResult.Success(
                        caseSettings = setting,
                        defaultProtocol = defaultProtocol
                    )
                }

                else -> {
                    // When both calls fail, the settings error code is reported. If neither result
                    // is an Error but one still lacks data, the code is -1.
                    val errorCode = when {
                        settingResult is Result.Error -> settingResult.errorCode
                        protocolsResult is Result.Error -> protocolsResult.errorCode
                        else -> -1
                    }
                    mutableUiStateFlow.value = CaseSettingsResult.Error(errorCode)
                }
            }
        }
    }
}
