/*
 * Screen state for the exam details view: it is either loading, an error carrying a placeholder,
 * or loaded data with detail items, a share flag and an optional message.
 */
package jp.co.prirevia.join.presentation.dicom.browser.details

import dicom.Dicom
import dicom2.ExamDetailsItem
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItem

sealed interface DicomDetailsState {
    data class Success(val dicom: Dicom, val items: List<ExamDetailsItem>, val canShareToPatient: Boolean, val userMessage: Int?): DicomDetailsState
    data class Error(val placeHolderItem: PlaceHolderItem): DicomDetailsState
    object Loading: DicomDetailsState
}
