/*
 * Loading, success carrying the URL, or error with a default message.
 */
package jp.co.prirevia.join.presentation.dicom.viewer

sealed interface DicomUrlState {
    object DicomUrlLoading : DicomUrlState
    data class Success(val url: String) : DicomUrlState
    data class Error(val message: String = "Cannot load url") : DicomUrlState
}
