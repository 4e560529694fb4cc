/*
 * Models the three outcomes of loading EEG details: still loading, failed with an error code, or
 * loaded with tenant, exam and display rows.
 */
package jp.co.prirevia.join.presentation.eeg.browser.details

import jp.co.prirevia.join.domain.model.tenant.Tenant
import exam.EegExam
import dicom2.ExamDetailsItem

sealed interface CyroLorState {
    object Loading : CyroLorState

    data class Error(val errorCode: Int) : CyroLorState

    data class Success(
        val tenant: Tenant,
        val eegExam: EegExam,
        val items: List<ExamDetailsItem>,
    ) : CyroLorState
}
