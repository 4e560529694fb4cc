/*
 * Fetches the image URL for a series of a study and exposes it as urlState. urlState starts at
 * DicomUrlLoading and moves to Success or Error once the coroutine started by loadDicomUrl
 * finishes.
 */
package jp.co.prirevia.join.presentation.dicom.viewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.factory2.DicomRepositoryBinder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.hasData
import result.getSuccessData

class DicomViewerViewModel(
    val studyId: String?,
    val seriesId: String?,
    val instanceId: String?,
    private val getDicomUrlUseCase: DicomRepositoryBinder
) : ViewModel() {

    val urlState = MutableStateFlow<DicomUrlState>(DicomUrlState.DicomUrlLoading)

    fun loadDicomUrl() {
        viewModelScope.launch {
            // seriesId and studyId must be non-null when this runs; otherwise the !! throws a
            // NullPointerException inside the coroutine.
            getDicomUrlUseCase.dicomRepository.fetchImageUrl(seriesId!!, studyId!!).let {
                if (it.hasData()) {
                    urlState.value = DicomUrlState.Success(it.getSuccessData())
                } else {
                    urlState.value = DicomUrlState.Error()
                }
            }
        }
    }
}
