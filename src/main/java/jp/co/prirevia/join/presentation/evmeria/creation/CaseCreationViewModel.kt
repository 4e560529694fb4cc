/*
 * Prepares and submits a new case form for one group id. On construction it fetches the group,
 * then requests the group's protocols and case settings at the same time. From these it builds a
 * list of form fields and hands them to the base form class. statusFlow moves from Loading to
 * Error, Success or Idle. createCase sends the form contents and reports the outcome as a one-time
 * UI event, using the jid of the group fetched at load time.
 */
package jp.co.prirevia.join.presentation.evmeria.creation

import androidx.lifecycle.viewModelScope
import app.casecreation.CaseCreationViewModelUseCases
import app.prileto.Api
import app.group.Group
import app.messages.OneTimeUiEvent
import jp.co.prirevia.join.domain.model.patient.Gender
import jp.co.prirevia.join.presentation.evmeria.common.CaseField
import jp.co.prirevia.join.presentation.evmeria.common.CaseFieldStateFactory
import jp.co.prirevia.join.presentation.evmeria.common.CaseFormViewModel
import jp.co.prirevia.join.presentation.evmeria.common.FieldControl
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import result.Result2
import result.getSuccessData
import result.hasData

class CaseCreationViewModel(
    private val groupId: String,
    private val useCases: CaseCreationViewModelUseCases,
) : CaseFormViewModel() {

    /**
     * populateFields sets one final value: Error when the group is null, Success when the protocol
     * request fails with code -2, and Idle once the fields are loaded.
     */
    private val _status = MutableStateFlow<CaseCreationUiState>(CaseCreationUiState.Loading)
    val statusFlow = _status.asStateFlow()

    /**
     * Holds a default Group until the fetch succeeds; createCase reads its jid, so calling it
     * before loading ends uses the default's jid.
     */
    private val _caseState = MutableStateFlow(Group())
    val caseStateFlow = _caseState.asStateFlow()

    /**
     * Public and mutable so callers can set it; createCase sets it back to false after posting its
     * event.
     */
    val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    init {
        populateFields()
    }

    fun populateFields() {
        val fieldGenerator = CaseFieldStateFactory()
        viewModelScope.launch {
            // Only the first emission of the group flow is used; later updates are ignored.
            val group = useCases.getGroupUseCase.fetchGroupDetail(groupId).first()
            if (group == null) {
                _status.value = CaseCreationUiState.Error()
                return@launch
            } else {
                _caseState.value = group
            }

            // Both requests run concurrently in viewModelScope and are awaited in order.
            val deferredProtocols = async { useCases.getGroupProtocols.fetchCases(groupId) }
            val deferredCaseSettings = async { useCases.getCaseSettings.fetchCase(groupId) }

            val protocolsResult = deferredProtocols.await()
            val caseSettingsResult = deferredCaseSettings.await()

            // Error code -2 from the protocol request skips the field setup
            if (protocolsResult is Result2.Error && protocolsResult.errorCode == -2) {
                // No field states are loaded on this path.
                _status.value = CaseCreationUiState.Success
                return@launch
            }
            // A failed settings request is treated as no settings, which leaves only the protocol
            // field.
            val caseSettings = if (caseSettingsResult.hasData()) caseSettingsResult.getSuccessData() else null

            // Maps each protocolId to its name as a selectable option; a failed request gives no
            // options, and a repeated id keeps its last name.
            val protocols = if (protocolsResult.hasData()) protocolsResult.getSuccessData().associate { protocol ->
                protocol.protocolId to Api(protocol.name)
            } else emptyMap()

            val defaultProtocolId = caseSettings?.defaultProtocolId
            // The protocol field always comes first, so the list is never empty; the other fields
            // follow in the fixed order of the checks below.
            val caseFields = mutableListOf(
                fieldGenerator.createProtocolState(options = protocols, defaultProtocol = defaultProtocolId)
            )
            caseSettings?.caseInformationSettings?.let { caseInformationSettings ->
                with(caseInformationSettings) {
                    if (identifierEnabled) {
                        caseFields.add(
                            fieldGenerator.createIdState(null)
                        )
                    }
                    if (nameEnabled) {
                        caseFields.add(
                            fieldGenerator.createNameState(null)
                        )
                    }
                    if (pronounPreferredNameEnabled) {
                        caseFields.add(
                            fieldGenerator.createPronounState(null)
                        )
                    }
                    if (genderEnabled) {
                        caseFields.add(
                            fieldGenerator.createGenderState(
                                value = Gender.UNKNOWN.value
                            )
                        )
                    }
                    if (ageEnabled) {
                        caseFields.add(
                            fieldGenerator.createAgeState(null)
                        )
                    }
                    if (precedenceEnabled) {
                        caseFields.add(
                            fieldGenerator.createPrecedenceState(null)
                        )
                    }
                    if (organizationEnabled) {
                        caseFields.add(
                            fieldGenerator.createOrganizationState(null)
                        )
                    }
                    if (referralInstitutionEnabled) {
                        caseFields.add(
                            fieldGenerator.createReferralOrganizationState(null)
                        )
                    }
                    if (educationalLevelEnabled) {
                        caseFields.add(
                            fieldGenerator.createEducationalLevelState(null)
                        )
                    }
                    if (occupationEnabled) {
                        caseFields.add(
                            fieldGenerator.createOccupationState(null)
                        )
                    }
                }
            }


            // Only the last field is rebuilt, and only when its control is FieldControl.Text; any
            // other control is left as it is.
            val i = caseFields.lastIndex
            caseFields[i] = caseFields[i].run {
                when (val type = this.type) {
                    is FieldControl.Text -> copy(type = type.copy())
                    else -> this
                }
            }

            // Must run before status turns Idle, so observers of Idle find the fields in place.
            loadFieldStates(caseFields)

            _status.value = CaseCreationUiState.Idle
        }
    }

    fun createCase() {
        viewModelScope.launch {
            val caseBundle = buildCase()
            // The selected protocol value is sent as the case template.
            val caseTemplate = getFieldValue(CaseField.PROTOCOL)

            val result = useCases.createCase.caseRepository.createCase(groupId, caseBundle, caseTemplate)
            if (result.hasData()) {
                // The success event has code 1 and carries the group's jid from caseStateFlow, not
                // data from the create result.
                val caseJid = caseStateFlow.value.jid
                postOneTimeEvent(OneTimeUiEvent(1, caseJid))
            } else {
                // On failure the event carries the error code and no jid.
                postOneTimeEvent(OneTimeUiEvent((result as Result2.Error).errorCode, null))
            }
            // This runs after either outcome.
            loading.value = false
        }
    }
}
