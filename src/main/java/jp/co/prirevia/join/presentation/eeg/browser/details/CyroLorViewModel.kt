/*
 * Loads one EEG exam and its tenant once, when the view model is created, and exposes the outcome
 * as a CyroLorState flow. The IDs come from saved navigation arguments. The tenant is fetched
 * first and then the exam. On success, the exam fields are turned into labelled rows for the
 * details screen.
 */
package jp.co.prirevia.join.presentation.eeg.browser.details

import tenant.TenantLookup
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import app.ui.DateFormatter
import jp.co.prirevia.join.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import join.patient.GenderLabels.genderLabelResIds as genderLabels
import dicom2.ExamDetailsItem
import dicom2.ExamDetailsItemValue
import app.eeg.EegSource

class CyroLorViewModel(
    savedStateHandle: SavedStateHandle,
    private val getTenantUseCase: TenantLookup,
    private val getCyroLorUseCase: EegSource,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction if either key is absent from
     * the SavedStateHandle, so the route must supply both eegId and tenantId.
     */
    val eegId: String = checkNotNull(savedStateHandle["eegId"])
    val tenantId: String = checkNotNull(savedStateHandle["tenantId"])

    /**
     * Starts as Loading. Only the coroutine in init writes to it, and callers read it through
     * uiState without being able to change it.
     */
    private val _state: MutableStateFlow<CyroLorState> = MutableStateFlow(CyroLorState.Loading)
    val uiState: StateFlow<CyroLorState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // If no tenant is found, the coroutine ends here, so the state never leaves Loading
            // and the exam is never requested.
            val tenant = getTenantUseCase.getTenant(tenantId) ?: return@launch
            val cyroLor = getCyroLorUseCase.getCyroLor(tenantId, eegId)
            if (cyroLor.hasData()) {
                // Missing optional fields become empty strings, or a null string resource for sex,
                // so the list always has all seven rows. The date and time rows both format the
                // same createdAt value: one ISO 8601 timestamp yields a yyyy/MM/dd date in one row
                // and an HH:mm time in the other. If formatting returns null, the row gets an
                // empty string.
                val eegExam = cyroLor.getSuccessData()
                val tenantName = tenant.tenantName
                // Rows shown on the details screen, grouped by the first argument
                val items = listOf(
                    ExamDetailsItem(
                        0,
                        R.string.patient_id,
                        ExamDetailsItemValue(eegExam.patientId ?: "")
                    ),
                    ExamDetailsItem(
                        0,
                        R.string.age,
                        ExamDetailsItemValue(eegExam.patientAge?.toString() ?: "")
                    ),
                    ExamDetailsItem(
                        1,
                        R.string.search_patient_name,
                        ExamDetailsItemValue(eegExam.patientName ?: "")
                    ),
                    ExamDetailsItem(
                        1,
                        R.string.sex,
                        ExamDetailsItemValue(stringRes = eegExam.patientGender?.let { genderLabels[it] })
                    ),
                    ExamDetailsItem(
                        2,
                        R.string.join_exams_date,
                        ExamDetailsItemValue(
                            DateFormatter.formatIso8601(
                                eegExam.createdAt,
                                "yyyy/MM/dd"
                            ) ?: ""
                        )
                    ),
                    ExamDetailsItem(
                        2,
                        R.string.dicom_search_time,
                        ExamDetailsItemValue(
                            DateFormatter.formatIso8601(
                                eegExam.createdAt,
                                "HH:mm"
                            ) ?: ""
                        )
                    ),
                    ExamDetailsItem(
                        3,
                        R.string.tenant,
                        ExamDetailsItemValue(tenantName)
                    ),
                )

                _state.value =
                    CyroLorState.Success(
                        tenant = tenant,
                        eegExam = eegExam,
                        items = items,
                    )
            } else {
                // Any result without data is handled as an error here, and its errorCode is passed
                // on to the UI state.
                _state.value = CyroLorState.Error((cyroLor as Result.Error).errorCode)
            }
        }
    }

}
